package com.lorderel.contactsapp.protocol;

/**
 * Points a backend base URL at the server named by the system property {@code contactsapp.backend}
 * (e.g. http://127.0.0.1:8080), keeping the base URL's own path; without the property the given URL stays.
 */
public final class BackendUrl {
    public static final String PROPERTY = "contactsapp.backend";

    private BackendUrl() {
    }

    public static String of(String givenBaseUrl) {
        String origin = System.getProperty(PROPERTY);
        if (origin == null || origin.isEmpty()) {
            return givenBaseUrl;
        }
        int scheme = givenBaseUrl.indexOf("://");
        int path = givenBaseUrl.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        String base = origin.endsWith("/") ? origin.substring(0, origin.length() - 1) : origin;
        return path < 0 ? base : base + givenBaseUrl.substring(path);
    }
}
