/*
 * Static helpers that show and hide the soft keyboard, debounce clicks, test number strings with
 * regular expressions, and read dimension resources in pixels through the application instance.
 * The only shared state is lastClickTime, which each isFastDoubleClick call reads and then
 * replaces.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorderel.contactsapp.application.ContactsApplication;

public class CommonUtils {
    private static final long DOUBLE_CLICK_TIME = 800;
    /**
     * Time of the previous isFastDoubleClick call; it starts at 0, so the first call returns
     * false.
     */
    private static long lastClickTime;

    private CommonUtils() {
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (view == null) {
            // With no view to focus, the keyboard is toggled by force, which hides it if it is
            // already showing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            // The view takes focus first, since showSoftInput works on the view that has focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view is needed only for its window token; a null view leaves the keyboard as it
            // is.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True for a second click within 800 ms of the one before.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < DOUBLE_CLICK_TIME;
        // The time is stored even for a fast click, so taps every 500 ms keep returning true.
        lastClickTime = time;
        return fast;
    }

    /** Whether the text is a number, with an optional sign and decimal part. */
    public static boolean isNumber(String str) {
        return str != null && str.matches("[-+]?\\d+(\\.\\d+)?");
    }

    public static boolean isInteger(String str) {
        return str != null && str.matches("[-+]?\\d+");
    }

    public static boolean isDouble(String str) {
        // A decimal point is required: "3." and ".5" match, but "3" does not.
        return str != null && str.matches("[-+]?(\\d+\\.\\d*|\\.\\d+)");
    }

    public static int getPixelById(int dimenId) {
        // Reads resources through the application instance instead of a Context passed in.
        return ContactsApplication.getInstance().getResources().getDimensionPixelSize(dimenId);
    }
}
