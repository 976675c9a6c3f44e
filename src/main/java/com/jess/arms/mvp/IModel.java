package com.jess.arms.mvp;

/**
 * The data side of an MVP screen.
 */
public interface IModel {
    /**
     * Called when the presenter is destroyed; drops what the model holds.
     */
    void onDestroy();
}
