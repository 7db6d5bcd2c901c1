/*
 * Starts an AudioRecorder on a file in a temporary folder, reaches its MediaRecorder through the
 * private field "recorder", and checks on the shadow the state, output path, microphone source,
 * 3GPP format and AMR-NB encoder it was set up with. After stopRecording the shadow must be in the
 * released state.
 */
package com.zaltevio.face.utilities.ui_utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's MediaRecorder writes no sound, so the test checks what the recorder was told.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordsTheMicrophoneToTheFileUntilStopped() throws Exception {
        String path = new File(folder.getRoot(), "voice.3gp").getPath();
        AudioRecorder recorder = new AudioRecorder(path);
        recorder.startRecording();

        // The field is read by name after startRecording, so the test fails if the field is
        // renamed or set up elsewhere.
        MediaRecorder mediaRecorder = ReflectionHelpers.getField(recorder, "recorder");
        ShadowMediaRecorder shadow = shadowOf(mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(path, shadow.getOutputPath());
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, shadow.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, shadow.getAudioEncoder());

        recorder.stopRecording();
        // STATE_RELEASED, not just stopped, shows that stopRecording also releases the
        // MediaRecorder.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
    }
}
