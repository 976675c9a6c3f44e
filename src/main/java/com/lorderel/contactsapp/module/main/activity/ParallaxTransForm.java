/*
 * Moves each page's foreground image sideways by its scroll offset times half the page width, so
 * the image travels at a different speed from the rest of the page.
 */
package com.lorderel.contactsapp.module.main.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lorderel.contactsapp.R;

/**
 * 给Viewpager用于视觉特效的切换器
 */
public class ParallaxTransForm implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        ImageView parallax = (ImageView) page.findViewById(R.id.parallax_img);
        int pagerWidth = page.getWidth();
        // Pages at or beyond ±1 are off screen and keep their last offset.
        if (-1 < position && position < 1) {
            // For example, a 400 px page at position 0.5 shifts its image 0.5 × 400 × 0.5 = 100
            // px.
            parallax.setTranslationX(position * pagerWidth * 0.5f);
        }
    }
}
