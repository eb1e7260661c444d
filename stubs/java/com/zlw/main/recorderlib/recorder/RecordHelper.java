/* Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), not served by the registry: the states
 * a recording goes through. */
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, FINISH
    }
}
