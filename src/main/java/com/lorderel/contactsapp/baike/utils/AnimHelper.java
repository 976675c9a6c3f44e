package com.lorderel.contactsapp.baike.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 展开/收起动画. The visibility changes at once, so callers can read it right after; the fade only
 * decorates the change.
 */
public class AnimHelper {

    private static final long DURATION = 200;

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    public static void hideView(View view) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
