/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the
 * payload of a custom message (the app's share card). */
package io.openim.android.sdk.models;

public class CustomElem {
    private final String extension;

    public CustomElem(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
