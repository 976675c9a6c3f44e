/*
 * Builds an RxJava transformer that ends a stream when an IView's lifecycle is destroyed. The view
 * must also be a LifecycleOwner. Each subscription gets its own observable that emits once on
 * ON_DESTROY, and takeUntil uses that emission to complete the stream and dispose its upstream.
 */
package com.jess.arms.utils;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Ties a request to its screen: the stream ends (and its upstream is disposed) when the view's
 * lifecycle reaches ON_DESTROY.
 */
public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(@NonNull IView view) {
        Preconditions.checkNotNull(view, "view == null");
        if (!(view instanceof LifecycleOwner)) {
            throw new IllegalArgumentException("view isn't a LifecycleOwner");
        }
        final LifecycleOwner owner = (LifecycleOwner) view;
        return upstream -> upstream.takeUntil(destroyed(owner));
    }

    private static Observable<Lifecycle.Event> destroyed(final LifecycleOwner owner) {
        return Observable.create(emitter -> {
            // A stream subscribed after the screen is already destroyed ends at once, instead of
            // waiting for an event that has already passed.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            final GenericLifecycleObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            owner.getLifecycle().addObserver(observer);
            // Removing the observer when takeUntil disposes this source keeps the lifecycle from
            // holding the emitter after the stream ends.
            emitter.setCancellable(() -> owner.getLifecycle().removeObserver(observer));
        });
    }
}
