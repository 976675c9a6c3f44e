package com.jess.arms.network;

/**
 * A failed request as the REST server reports it, {"error":{"message":...,"code":...}}, or as
 * {@link RxSubscriber} makes it from a transport failure.
 */
public class ServerException extends Exception {
    public ErrorInfo error;

    public ServerException(ErrorInfo error) {
        super(error == null ? null : error.message);
        this.error = error;
    }

    public ErrorInfo getError() {
        return error;
    }

    @Override
    public String getMessage() {
        return error == null ? super.getMessage() : error.message;
    }

    public static class ErrorInfo {
        public String message;
        public int code;

        public ErrorInfo(String message, int code) {
            this.message = message;
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }
    }
}
