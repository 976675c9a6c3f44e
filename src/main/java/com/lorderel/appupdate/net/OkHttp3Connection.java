package com.lorderel.appupdate.net;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download of a file over OkHttp.
 */
public class OkHttp3Connection {
    private final OkHttpClient mClient;
    private final String mUrl;
    private Response mResponse;

    OkHttp3Connection(OkHttpClient client, String url) {
        this.mClient = client;
        this.mUrl = url;
    }

    /**
     * Sends the request; a reply other than 2xx fails.
     */
    public void connect() throws IOException {
        mResponse = mClient.newCall(new Request.Builder().url(mUrl).build()).execute();
        if (!mResponse.isSuccessful()) {
            int code = mResponse.code();
            close();
            throw new IOException("HTTP " + code);
        }
    }

    /** The body's length, or -1 when the server doesn't say. */
    public long getContentLength() {
        ResponseBody body = mResponse.body();
        return body == null ? -1 : body.contentLength();
    }

    public InputStream getInputStream() {
        return mResponse.body().byteStream();
    }

    public void close() {
        if (mResponse != null) {
            mResponse.close();
        }
    }

    /**
     * Makes connections on one client built from the given builder.
     */
    public static class Creator {
        private final OkHttpClient.Builder mBuilder;
        private OkHttpClient mClient;

        public Creator(OkHttpClient.Builder builder) {
            this.mBuilder = builder;
        }

        public synchronized OkHttp3Connection create(String url) {
            if (mClient == null) {
                mClient = mBuilder.build();
            }
            return new OkHttp3Connection(mClient, url);
        }
    }
}
