package com.evvinia.sdkwallet.upload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;

public class StreamUtil {

    /**
     * Reads one line of UTF-8 text, ended by "\n", "\r\n", "\r" or the end of the stream. A byte
     * read past a lone "\r" is pushed back.
     */
    public static String readResponse(PushbackInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b == '\r') {
                int next = in.read();
                if (next != '\n' && next != -1) {
                    in.unread(next);
                }
                break;
            }
            line.write(b);
        }
        return line.toString("UTF-8");
    }
}
