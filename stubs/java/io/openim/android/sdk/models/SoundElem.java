/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the
 * sound of a voice message; the "uploaded" URL is the local path. */
package io.openim.android.sdk.models;

public class SoundElem {
    private final String sourceUrl;
    private final long duration;

    public SoundElem(String soundPath, long duration) {
        sourceUrl = soundPath;
        this.duration = duration;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public long getDuration() {
        return duration;
    }
}
