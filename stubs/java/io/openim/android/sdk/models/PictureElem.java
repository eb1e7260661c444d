/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the
 * picture of a picture message; the source picture also serves as snapshot. */
package io.openim.android.sdk.models;

public class PictureElem {
    private final String sourcePath;
    private final PictureInfo sourcePicture;

    public PictureElem(String sourcePath) {
        this.sourcePath = sourcePath;
        sourcePicture = new PictureInfo(sourcePath);
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public PictureInfo getSourcePicture() {
        return sourcePicture;
    }

    public PictureInfo getSnapshotPicture() {
        return sourcePicture;
    }
}
