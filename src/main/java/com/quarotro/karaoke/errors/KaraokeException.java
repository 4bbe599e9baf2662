/*
 * A checked exception that keeps its message in its own field, plus an optional detail that
 * getDetailOrMessage returns instead when it is set.
 */
package com.quarotro.karaoke.errors;

public class KaraokeException extends Exception {

    protected String message;
    protected String detail;

    /**
     * @param message
     */
    public KaraokeException(String message) {
        super(message);
        this.message = message;
    }

    private KaraokeException(String message, String detail) {
        super(message);
        this.message = message;
        this.detail = detail;
    }

    private String getDetailOrMessage() {
        return detail != null ? detail : message;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage() {
        // Returns the stored field, which is the same string passed to super.
        return message;
    }
}
