package com.jess.arms.mvp;

/**
 * A presenter, as the screen that owns it sees it.
 */
public interface IPresenter {
    /**
     * Called when the owning screen is destroyed.
     */
    void onDestroy();
}
