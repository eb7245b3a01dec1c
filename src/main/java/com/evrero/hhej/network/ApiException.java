/*
 * Unchecked, so it can leave convertResponse without a throws clause; the code is kept final for
 * handlers to read.
 */
package com.evrero.hhej.network;

/**
 * A response whose status is not 200: the status as the error code, the server's info as the
 * message.
 */
public class ApiException extends RuntimeException {

    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
