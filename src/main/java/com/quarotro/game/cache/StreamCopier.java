/*
 * Copies every byte from an input stream to an output stream in 1024-byte chunks until read
 * returns -1. Neither stream is flushed or closed here, and any exception ends the copy
 * unreported.
 */
package com.quarotro.game.cache;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes data from one stream to another 
 *
 */
public final class StreamCopier {

    private static void copyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (;;) {
            	
              int count = is.read(bytes, 0, buffer_size);
              if (count == -1)
                  break;
              os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }
}
