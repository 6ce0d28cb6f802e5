/*
 * Holds the status flag, message and typed result filled in when a server reply is parsed.
 */
package com.prisania.lib_core.http;

/**
 * Envelope of every server reply.
 */
public class BaseResponse<T> {

    private boolean status;
    private String message;
    private T result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
