package com.solmedor.image;

import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {     
    /**
     * Copies in 1024-byte chunks until end of stream. Any exception ends the copy and is rethrown
     * unchecked, leaving partial output; neither stream is closed.
     */
    public static void copyStream(InputStream in, OutputStream out) {
        try {
            byte[] buf= new byte[1024];
            while(true) {
                int len= in.read(buf, 0, buf.length);
                if (len == -1)
                    break;
                out.write(buf, 0, len);
            }
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
