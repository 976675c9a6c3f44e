/*
 * Guards that throw at once when a reference is null or a state condition is false, and build the
 * exception message with String.format only when the check fails.
 */
package com.jess.arms.utils;

import android.support.annotation.Nullable;

/**
 * Argument and state checks that fail fast with a formatted message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Returns the argument itself, so a check can sit inside an assignment.
     */
    public static <T> T checkNotNull(T reference, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }

    public static void checkState(boolean expression, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    private static String format(String template, Object... args) {
        // A null template gives an exception with no message; otherwise, e.g., template "%s ==
        // null" with args {"view"} gives "view == null".
        return template == null ? null : String.format(template, args);
    }
}
