package com.jess.arms.widget;

/**
 * Keeps at most one {@link SlideLayout} of a list open.
 */
public class SlideManager {
    private SlideLayout mOpened;

    public void onChange(SlideLayout layout, boolean open) {
        if (open) {
            mOpened = layout;
        } else if (mOpened == layout) {
            mOpened = null;
        }
    }

    /**
     * Closes the layout that is open, if it isn't the given one.
     *
     * @return true when one was closed
     */
    public boolean closeAll(SlideLayout layout) {
        if (mOpened != null && mOpened != layout) {
            mOpened.close();
            mOpened = null;
            return true;
        }
        return false;
    }
}
