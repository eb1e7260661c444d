package com.elvaren.community.utils.IM;

import java.util.Objects;

/**
 * Media of a chat for the preview: MediaData is one picture or video.
 */
public class PreviewMediaVM {

    public static class MediaData {
        public String mediaUrl;
        // Small picture shown before the media itself (video first frame, picture snapshot).
        public String thumbnail;
        public boolean isVideo;

        public MediaData(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        /**
         * The same URL is the same media.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof MediaData && Objects.equals(mediaUrl, ((MediaData) o).mediaUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(mediaUrl);
        }
    }
}
