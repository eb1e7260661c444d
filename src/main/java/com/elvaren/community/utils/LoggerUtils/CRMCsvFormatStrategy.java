/*
 * Turns each log call into one CSV row and hands it to a DiskLogStrategy whose WriteHandler
 * appends it on a background HandlerThread. The row is built on the caller's thread, and only the
 * file write runs on the looper. Builder.build has to create the strategy, because it starts the
 * thread and wires the handler to the log folder; each build starts another thread. Tags are
 * prefixed with the builder's tag.
 */
package com.elvaren.community.utils.LoggerUtils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.elvaren.community.base.C;
import com.orhanobut.logger.DiskLogStrategy;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each log as one CSV line (millis, date, level, tag, message) into the app's own log
 * folder (C.BasePath + "log"), files of at most 500 KB, on a background thread.
 */
public class CRMCsvFormatStrategy implements FormatStrategy {

    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String NEW_LINE_REPLACEMENT = " <br> ";
    private static final String SEPARATOR = ",";
    /**
     * Indexed by the android.util.Log priority (VERBOSE 2 to ASSERT 7); the two empty slots make
     * the index equal the priority.
     */
    private static final String[] LEVELS = {"", "", "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.CHINA);
    private final LogStrategy logStrategy;
    private final String tag;

    private CRMCsvFormatStrategy(Builder builder) {
        tag = builder.tag;
        logStrategy = builder.logStrategy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        Date date = new Date();
        StringBuilder builder = new StringBuilder();
        builder.append(date.getTime());
        builder.append(SEPARATOR).append(dateFormat.format(date));
        // Priorities outside 2..7 would fall outside the table, so they are written as UNKNOWN.
        builder.append(SEPARATOR).append(priority >= 2 && priority < LEVELS.length ? LEVELS[priority] : "UNKNOWN");
        builder.append(SEPARATOR).append(formatTag(onceOnlyTag));
        // Keeps a multi-line message on one CSV row; for example, "a", newline, "b" becomes "a
        // <br> b".
        if (message.contains(NEW_LINE)) {
            message = message.replaceAll(NEW_LINE, NEW_LINE_REPLACEMENT);
        }
        builder.append(SEPARATOR).append(message);
        // The row ends here because WriteHandler writes msg.obj exactly as it receives it.
        builder.append(NEW_LINE);
        logStrategy.log(priority, formatTag(onceOnlyTag), builder.toString());
    }

    /**
     * With tag "App": "Net" gives "App-Net", while null, "" or "App" itself gives just "App".
     */
    private String formatTag(String onceOnlyTag) {
        if (onceOnlyTag != null && !onceOnlyTag.isEmpty() && !onceOnlyTag.equals(tag)) {
            return tag + "-" + onceOnlyTag;
        }
        return tag;
    }

    public static final class Builder {
        /**
         * 500 * 1024 = 512000 bytes per file.
         */
        private static final int MAX_BYTES = 500 * 1024;

        private String tag = "PRETTY_LOGGER";
        private LogStrategy logStrategy;

        private Builder() {
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public CRMCsvFormatStrategy build() {
            String folder = C.BasePath + "log";
            HandlerThread thread = new HandlerThread("AndroidFileLogger." + folder);
            thread.start();
            // DiskLogStrategy posts each row as a Message to this handler, so writes happen in
            // order on the thread's looper.
            logStrategy = new DiskLogStrategy(new WriteHandler(thread.getLooper(), folder, MAX_BYTES));
            return new CRMCsvFormatStrategy(this);
        }
    }

    /**
     * Appends each line (message obj) to logs_N.csv, moving on to the next N when a file is full.
     */
    static class WriteHandler extends Handler {
        private final String folder;
        private final int maxFileSize;

        WriteHandler(Looper looper, String folder, int maxFileSize) {
            super(looper);
            this.folder = folder;
            this.maxFileSize = maxFileSize;
        }

        @Override
        public void handleMessage(Message msg) {
            File dir = new File(folder);
            // If the folder cannot be created, the row is dropped.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            int count = 0;
            File file = new File(dir, "logs_" + count + ".csv");
            // Scans from logs_0 upward. If logs_0 and logs_1 are both at least 512000 bytes and
            // logs_2 does not exist, the row goes to logs_2, which FileWriter creates. The size is
            // checked before writing, so a file can exceed the limit by one row.
            while (file.exists() && file.length() >= maxFileSize) {
                count++;
                file = new File(dir, "logs_" + count + ".csv");
            }
            // true opens the file in append mode, keeping earlier rows.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.append((String) msg.obj);
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
