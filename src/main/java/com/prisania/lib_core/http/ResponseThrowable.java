package com.prisania.lib_core.http;

/**
 * Error delivered to the subscribers after RxUtils.exceptionTransformer; message is meant for the user.
 */
public class ResponseThrowable extends Exception {

    public int code;
    public String message;

    public ResponseThrowable(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
