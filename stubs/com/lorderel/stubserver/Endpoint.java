// Stand-in backend (the app's own servers can't be had here): one handler of the stand-in HTTP server.
package com.lorderel.stubserver;

/** Answers one route; the result is sent as JSON (Gson), a String as is, an {@link Envelopes.Reply} with its status. */
public interface Endpoint {
    Object handle(Call c) throws Exception;
}
