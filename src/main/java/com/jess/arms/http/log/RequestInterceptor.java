/*
 * Runs each call of the client through the handler and the log. The handler may swap the request
 * before it is sent, and the request line and headers are logged. The call then proceeds down the
 * chain, and a text body is read into a string without consuming it. That string, or null, is
 * logged with status and time and given to the handler, whose returned response goes back up the
 * chain in place of the original.
 */
package com.jess.arms.http.log;

import android.support.annotation.Nullable;
import android.util.Log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * The framework client's interceptor: lets the GlobalHttpHandler rewrite each request and see each
 * response body, and logs requests and responses as far as the configured Level says.
 */
@Singleton
public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";

    @Nullable
    private final GlobalHttpHandler mHandler;
    private final Level printLevel;

    public enum Level {
        /** no logging */
        NONE,
        /** requests only */
        REQUEST,
        /** responses only */
        RESPONSE,
        /** requests and responses */
        ALL
    }

    public RequestInterceptor(@Nullable GlobalHttpHandler handler, @Nullable Level level) {
        this.mHandler = handler;
        // A null level logs both requests and responses.
        this.printLevel = level == null ? Level.ALL : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            // The request the handler returns replaces the original for logging and for sending.
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        if (printLevel == Level.ALL || printLevel == Level.REQUEST) {
            Log.d(TAG, request.method() + " " + request.url() + "\n" + request.headers());
        }
        // Timing starts after the request log and covers proceed plus the body buffering below.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        String bodyString = null;
        if (body != null && isText(body.contentType())) {
            BufferedSource source = body.source();
            // Pulls the whole body into the source's buffer; reading a clone of that buffer leaves
            // the original bytes unread for Retrofit.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            MediaType contentType = body.contentType();
            Charset charset = contentType == null ? null : contentType.charset();
            // A content type without a charset falls back to UTF-8.
            bodyString = buffer.clone().readString(charset == null ? Charset.forName("UTF-8") : charset);
        }
        if (printLevel == Level.ALL || printLevel == Level.RESPONSE) {
            Log.d(TAG, response.code() + " " + response.request().url() + " ("
                    + (System.nanoTime() - start) / 1000000 + " ms)\n" + bodyString);
        }
        if (mHandler != null) {
            return mHandler.onHttpResultResponse(bodyString, chain, response);
        }
        return response;
    }

    private static boolean isText(@Nullable MediaType type) {
        if (type == null) {
            // A missing content type counts as text, so such bodies are buffered and logged too.
            return true;
        }
        // Subtypes match by substring, so for example application/problem+json counts as text.
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("plain") || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
