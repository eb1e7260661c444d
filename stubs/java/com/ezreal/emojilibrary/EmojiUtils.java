/* Stand-in for the emojilibrary (com.ezreal.emojilibrary), not served by the registry: the emoji
 * here are Unicode characters, so the text is kept as text. */
package com.ezreal.emojilibrary;

import android.content.Context;
import android.text.SpannableString;

public class EmojiUtils {
    /** The text as it is: Unicode emoji need no image spans (textSize sized those images). */
    public static SpannableString text2Emoji(Context context, String source, float textSize) {
        return new SpannableString(source);
    }
}
