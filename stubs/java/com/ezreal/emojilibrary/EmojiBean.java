/* Stand-in for the emojilibrary (com.ezreal.emojilibrary), not served by the registry: an emoji of
 * the panel; its name is the Unicode emoji itself. */
package com.ezreal.emojilibrary;

public class EmojiBean {
    private final String emojiName;

    public EmojiBean(String emojiName) {
        this.emojiName = emojiName;
    }

    public String getEmojiName() {
        return emojiName;
    }
}
