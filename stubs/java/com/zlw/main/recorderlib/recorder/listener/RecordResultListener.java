/* Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), not served by the registry: receives
 * the finished recording. */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
