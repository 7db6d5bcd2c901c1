/*
 * Replaces EventTraceLog's static logFile with a temporary file and checks that an event logged at
 * once stays buffered. Once Robolectric's clock has moved 2.5 s, the next log call writes both
 * events to the file in the order they were logged.
 */
package com.zaltevio.face.utilities.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EventTraceLogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesBufferedEventsOnceTwoSecondsHavePassed() throws Exception {
        File profile = folder.newFile("profile");
        // The static field is set by name and stays set after the test, and renaming it in
        // EventTraceLog breaks this test.
        ReflectionHelpers.setStaticField(EventTraceLog.class, "logFile", profile);

        EventTraceLog.log(EventTraceLog.FrameBufferPutBEGIN, 5);
        // An empty file right after the first log call shows that the event was held in the
        // buffer, not written.
        assertEquals(0, profile.length());

        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        EventTraceLog.log(EventTraceLog.FrameBufferTake, 7);
        String log = new String(Files.readAllBytes(profile.toPath()), "UTF-8");
        // The log text is the failure message. The first event must open the file, and the second
        // must follow on its own line.
        assertTrue(log, log.startsWith("ITEM 300000005 TIMESTAMP "));
        assertTrue(log, log.contains("\nITEM 400000007 TIMESTAMP "));
    }
}
