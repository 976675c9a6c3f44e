/*
 * Callbacks for drag, fling and scale gestures: offsets, velocities, and scale about a focus
 * point.
 */
package com.lorderel.contactsapp.module.dictionary.view;

public interface OnGestureListener {
    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX, float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);
}
