/* Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), not served by the registry: there is no
 * microphone here, so start() creates the result file in the record folder and stop() finishes it
 * as a short silent recording (ten silent MP3 frames, about a quarter second) and hands it to the
 * result listener. Listeners are called on the main thread. */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    /** MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono: a frame is 417 bytes, all zero after the header. */
    private static final byte[] SILENT_FRAME = new byte[417];

    static {
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xFB;
        SILENT_FRAME[2] = (byte) 0x90;
        SILENT_FRAME[3] = (byte) 0xC4;
    }

    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.MP3;
    private String recordDir;
    private RecordResultListener resultListener;
    /** The recording in progress, null when not recording. */
    private File result;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
    }

    public boolean changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
        return true;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public synchronized void start() {
        if (result != null) return;
        File dir = new File(recordDir);
        dir.mkdirs();
        File file = new File(dir, "record_" + System.currentTimeMillis() + format.getExtension());
        try {
            if (file.createNewFile()) result = file;
        } catch (IOException e) {
            // nothing is recorded: stop() then does nothing
        }
    }

    /** Does nothing when not recording (the app may stop twice). */
    public synchronized void stop() {
        File file = result;
        if (file == null) return;
        result = null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 10; i++) out.write(SILENT_FRAME);
        } catch (IOException e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (resultListener != null) resultListener.onResult(file);
        });
    }
}
