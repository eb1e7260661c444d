/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the
 * text of a text message. */
package io.openim.android.sdk.models;

public class TextElem {
    private final String content;

    public TextElem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
