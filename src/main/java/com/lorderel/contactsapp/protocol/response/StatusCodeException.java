/*
 * Carries the HTTP status as an int and builds its message from it, so status 404 gives the
 * message "HTTP 404".
 */
package com.lorderel.contactsapp.protocol.response;

/**
 * 服务端返回了非 2xx 且不是 {"error":{..}} 的结果
 */
public class StatusCodeException extends Exception {
    private final int statusCode;

    public StatusCodeException(int statusCode) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
