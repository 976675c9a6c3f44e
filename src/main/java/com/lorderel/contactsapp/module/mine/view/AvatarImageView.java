/*
 * Draws the image through a circular clip centred in the view, whose diameter is the view's
 * shorter side. CENTER_CROP fills the view before the clip is applied.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A user's avatar, clipped to a circle.
 */
public class AvatarImageView extends ImageView {

    /**
     * The path is reused across draws so that onDraw does not allocate. It is reset on every draw
     * because the view's size can change.
     */
    private final Path clip = new Path();

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        clip.reset();
        // For a 100x60 view, the circle is centred at (50, 30) with radius 30.
        clip.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn on the canvas afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
