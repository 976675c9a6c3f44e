// Stand-in backend (the app's own servers can't be had here): sign-in and the start chain's endpoints.
package com.lorderel.stubserver;

public final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(StubBackend b) {
    }
}
