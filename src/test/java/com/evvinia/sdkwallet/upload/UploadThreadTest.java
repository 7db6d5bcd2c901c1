/*
 * Runs one full upload against a local UploadStandInServer and checks what the server stored. The
 * test points UploadThread at the server through two system properties, runs it on its own thread
 * and records every listener and callback event. It then inspects the header and data files the
 * server wrote into its folder. tearDown clears those properties and the environment flag after
 * each run, so later tests start without them.
 */
package com.evvinia.sdkwallet.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evvinia.sdkwallet.facade.TlWalletSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;

@RunWith(RobolectricTestRunner.class)
public class UploadThreadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // This runs in @After, so the properties are cleared even when an assertion fails partway
        // through the test.
        System.clearProperty("sdkwallet.upload.host");
        System.clearProperty("sdkwallet.upload.port");
        TlWalletSdk.setEnvironmentTest(false);
    }

    @Test
    public void uploadReachesTheServer() throws Exception {
        File serverDir = tmp.newFolder("server");
        File file = tmp.newFile("photo.jpg");
        byte[] content = "twenty bytes of data".getBytes("UTF-8");
        Files.write(file.toPath(), content);
        // Callbacks run on the upload thread while the test thread reads the list afterwards, so
        // additions go through a synchronized list.
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());

        // try-with-resources closes the server only after join returns, so the server stays up for
        // the whole upload.
        try (UploadStandInServer server = new UploadStandInServer(serverDir)) {
            System.setProperty("sdkwallet.upload.host", "localhost");
            // The test relies on these properties, set before the thread starts, to send the
            // upload to the port the server chose.
            System.setProperty("sdkwallet.upload.port", String.valueOf(server.getPort()));
            TlWalletSdk.setEnvironmentTest(false);
            UploadThread upload = new UploadThread("photo");
            upload.setFile(file);
            upload.setParams(Collections.singletonMap("filename", "photo.jpg"));
            upload.setListener(new UploadListener() {
                public String getSourceId(File f) {
                    return "";
                }

                public void saveSourceId(String sourceId, File f) {
                }

                public void onUploadSuccess(File f) {
                    events.add("success " + f.getName());
                }
            });
            upload.setCallback(new UploadCallback() {
                // The start event is not recorded, so the expected list below begins with the
                // progress event.
                public void onUploadStart(long progress, long max) {
                }

                public void onUploadError(String code, String msg) {
                    events.add("error " + code + " " + msg);
                }

                public void onUploadProgress(long current, long max) {
                    events.add("progress " + current + "/" + max);
                }

                public void onUploadFinish() {
                    events.add("finish");
                }
            });
            Thread thread = new Thread(upload);
            thread.start();
            // join waits at most 20 seconds, so if the upload hangs, the event assertion below
            // fails instead of the test blocking forever.
            thread.join(20000);
        }

        // A single progress event at 20/20 means the 20-byte file was reported in one step. An
        // error event anywhere in the list would break this exact comparison.
        assertEquals("[progress 20/20, success photo.jpg, finish]", events.toString());
        // The server names each header after its data file plus .head.json, and the test reads the
        // first such file.
        File[] heads = serverDir.listFiles((d, name) -> name.endsWith(".head.json"));
        JSONObject header = new JSONObject(new String(Files.readAllBytes(heads[0].toPath()), "UTF-8"));
        CRC32 crc = new CRC32();
        crc.update(content);
        assertEquals("photo.jpg", header.getString("filename"));
        assertEquals(20, header.getLong("filelength"));
        // The header's crc must equal the CRC32 of the plain 20 bytes, not of the encrypted
        // blocks.
        assertEquals(crc.getValue(), header.getLong("crc"));
        // The blocks arrive encrypted, padded with zeros to whole 8-byte blocks.
        byte[] padded = new byte[24];
        // 20 bytes round up to 24, which is three 8-byte blocks, and the last 4 bytes stay zero.
        System.arraycopy(content, 0, padded, 0, 20);
        File stored = new File(serverDir, heads[0].getName().replace(".head.json", ""));
        // Encrypting the padded plain text with the same CipherUtil and transformation must
        // reproduce the stored file byte for byte, since ECB encrypts each block on its own.
        assertArrayEquals(CipherUtil.getInstance().encrypt(padded, "DESede/ECB/NoPadding"), Files.readAllBytes(stored.toPath()));
    }
}
