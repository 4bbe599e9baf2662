/*
 * A KaraokeException subclass that only passes its message up.
 */
package com.quarotro.karaoke.errors;

public final class SimpleKaraokeException extends KaraokeException {

    private static final long serialVersionUID = 1L;

    private SimpleKaraokeException(String message) {
        super(message);
    }
}
