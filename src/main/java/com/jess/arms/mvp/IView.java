package com.jess.arms.mvp;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * The view side of an MVP screen, as a presenter sees it.
 */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
    }

    default void launchActivity(@NonNull Intent intent) {
    }

    default void killMyself() {
    }
}
