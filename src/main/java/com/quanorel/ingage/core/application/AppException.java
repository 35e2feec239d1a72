/*
 * Unchecked exception for application errors; BaseApplication's crash handler passes over any
 * uncaught instance of it instead of reporting it.
 */
package com.quanorel.ingage.core.application;

public class AppException extends RuntimeException {

    public AppException() {
    }

    public AppException(final String message) {
        super(message);
    }

    public AppException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public AppException(final Throwable cause) {
        super(cause);
    }
}
