/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the
 * video of a video message; the "uploaded" URLs are the local paths, the snapshot size is read
 * from its file. */
package io.openim.android.sdk.models;

public class VideoElem {
    private final String videoPath;
    private final long duration;
    private final PictureInfo snapshot;

    public VideoElem(String videoPath, long duration, String snapshotPath) {
        this.videoPath = videoPath;
        this.duration = duration;
        snapshot = new PictureInfo(snapshotPath);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUrl() {
        return videoPath;
    }

    public long getDuration() {
        return duration;
    }

    public String getSnapshotUrl() {
        return snapshot.getUrl();
    }

    public int getSnapshotWidth() {
        return snapshot.getWidth();
    }

    public int getSnapshotHeight() {
        return snapshot.getHeight();
    }
}
