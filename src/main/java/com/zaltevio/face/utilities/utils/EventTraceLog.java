/*
 * Buffers timing trace records in a shared static array and appends them in batches to a profile
 * file on external storage. Callers pass an event code, usually one of the int constants here,
 * plus their own time value.
 */
package com.zaltevio.face.utilities.utils;

import android.os.SystemClock;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class EventTraceLog {
    public static final int VerieificationManagerOnPreivewFrameBEGIN = 200;
    public static final int VerieificationManagerOnPreivewFrameEND = 250;
    public static final int CameraManagerImplOnPreivewFrame = 100;
    public static final int FrameBufferPutBEGIN = 300;
    public static final int FrameBufferPutEND = 350;
    public static final int FrameBufferTake = 400;
    public static final int FacialActionVerificationWorkerAppendBEGIN = 500;
    public static final int FacialActionVerificationWorkerAppendEND = 550;
    public static final int LivenessDetectionImplFragmentUpdateText = 600;
    public static final String VERIFICATION_WORKER_POP = "VerificationWorkerPop";
    public static final String VERIFICATION_WORKER_APPEND_FRAME = "VerificationWorkerAppendFrame";
    public static final String VERIFICATION_ON_PREVIEW = "VerficationOnPreview";
    public static final String CAMERA_MANAGER_ON_PREVIEW = "CameraManagerOnPreview";
    public static final String CONTROLLER_UPDATE_UI = "ControllerUpdateUI";
    public static long sLastNotifyTime = 0;
    private static final String logTag = "EventTraceLog";
    /**
     * Stores pairs of entries. Count grows by 2 and is reset on reaching 2048, so the highest slot
     * written is 2047.
     */
    private static long[] timestamps = new long[2050];
    private static int count = 0;
    private static File logFile = new File("/sdcard/profile");
    private static long lastFlushTime = 0;

    /**
     * Synchronized on the class because every caller writes into the same array and counter.
     */
    public static synchronized void log(long event, long time) {
        long currentTime = SystemClock.elapsedRealtime();
        timestamps[count] = currentTime;
        // Packs the event code and the time into one long, so event 200 with time 1234 becomes
        // 200001234. The two parts stay separable only while time is below 1000000.
        timestamps[count + 1] = event * 1000000 + time;
        count += 2;
        // Flushes once more than 2000 ms have passed since the last flush, or once the buffer is
        // full. Since lastFlushTime starts at 0, the first call flushes right away unless the
        // device booted less than two seconds earlier.
        if (currentTime - lastFlushTime > 2000 || count >= 2048) {
            StringBuilder traceLog = new StringBuilder();
            int i = 0;
            while (i + 1 < count) {
                traceLog.append("ITEM ")
                        .append(timestamps[i + 1])
                        .append(" TIMESTAMP ")
                        .append(timestamps[i])
                        .append("\n");
                i += 2;
            }

            try {
                PrintWriter out = new PrintWriter(
                        new BufferedWriter(
                                new FileWriter(logFile.getCanonicalPath(), true)));
                out.println(traceLog.toString());
                out.close();
            } catch (IOException e) {
                LogUtil.e(logTag, "Fail to write event log");
            }
            lastFlushTime = currentTime;
            // Reset even after a write failure, so a batch that could not be written is dropped.
            count = 0;
        }
    }
}
