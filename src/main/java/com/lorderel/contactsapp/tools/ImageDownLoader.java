/*
 * Implements Picasso's Downloader on OkHttp. Picasso's network policy is mapped to an OkHttp
 * CacheControl, the call runs synchronously on the calling thread, and the response body's stream
 * is handed back to Picasso together with its length and whether it came from cache.
 */
package com.lorderel.contactsapp.tools;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Picasso's downloader on the app's OkHttp client.
 */
public class ImageDownLoader implements Downloader {
    private final OkHttpClient mClient;

    public ImageDownLoader(OkHttpClient client) {
        this.mClient = client;
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        Request.Builder builder = new Request.Builder().url(uri.toString());
        if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
            // Offline-only reads the cache alone, and a cache miss comes back unsuccessful (OkHttp
            // answers 504).
            builder.cacheControl(CacheControl.FORCE_CACHE);
        } else if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
            // Skipping the disk cache forces a network fetch; otherwise normal HTTP caching
            // applies.
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        okhttp3.Response response = mClient.newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            // The response is closed before throwing so its connection is released.
            response.close();
            throw new ResponseException(response.code() + " " + response.message(), networkPolicy, response.code());
        }
        ResponseBody body = response.body();
        // A non-null cacheResponse marks the bytes as served from cache.
        boolean fromCache = response.cacheResponse() != null;
        return new Response(body.byteStream(), fromCache, body.contentLength());
    }

    @Override
    public void shutdown() {
        // Shuts down the executor of the client passed in, which any other holder of that client
        // also uses.
        mClient.dispatcher().executorService().shutdown();
    }
}
