/*
 * Wraps MediaRecorder to record microphone audio into one file given at construction. The
 * recording flag forces callers to alternate startRecording and stopRecording.
 */
package com.zaltevio.face.utilities.ui_utility;

import android.media.MediaRecorder;

import com.zaltevio.face.utilities.utils.LogUtil;

import java.io.IOException;

public class AudioRecorder {
    private MediaRecorder recorder = null;
    private String outputFile;
    private boolean recording = false;
    private static final String logTag = "AudioRecorder";

    public AudioRecorder(String file) {
        if (recording) {
            throw new RuntimeException("stop previous recording before reset output file");
        }
        outputFile = file;
    }

    /**
     * Throws if already recording. The MediaRecorder setters run in the order the platform
     * requires: source, then format, then output file and encoder, then prepare and start.
     */
    public void startRecording() throws IOException {
        if (recording) {
            throw new RuntimeException("Stop previous recording before start a new one");
        }

        recording = true;
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(outputFile);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            recorder.prepare();
        } catch (IOException e) {
            LogUtil.e(logTag, "prepare() failed");
            recorder.release();
            recorder = null;
            recording = false;
            throw e;
        }

        recorder.start();
    }

    public void stopRecording() {
        // A stop without a matching start only logs a warning and returns, leaving the state
        // unchanged.
        if (!recording) {
            LogUtil.w(logTag, "stopRecording is called before startRecording()");
            return;
        }
        recorder.stop();
        recorder.release();
        recorder = null;
        recording = false;
    }

}
