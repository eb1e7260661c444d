/* Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), not served by the registry: the
 * recording formats (the app records MP3 only). */
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat {
        MP3(".mp3");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
