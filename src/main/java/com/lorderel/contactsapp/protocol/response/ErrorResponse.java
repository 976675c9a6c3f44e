/*
 * The outer error field is null until something assigns it, so check it before reading code or
 * message. Unlike the other response types, this class does not implement Serializable.
 */
package com.lorderel.contactsapp.protocol.response;

/**
 * REST 接口出错时的返回 {"error":{"code":..,"message":".."}}
 */
public class ErrorResponse {
    public Error error;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public static class Error {
        public int code;
        public String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
