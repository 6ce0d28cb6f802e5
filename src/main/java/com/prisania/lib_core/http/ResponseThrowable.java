package com.prisania.lib_core.http;

/**
 * Error delivered to the subscribers after RxUtils.exceptionTransformer; message is meant for the user.
 */
public class ResponseThrowable extends Exception {

    public String message;

    public ResponseThrowable(Throwable cause, String message) {
        super(message, cause);
        this.message = message;
    }
}
