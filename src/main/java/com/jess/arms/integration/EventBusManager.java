/*
 * Delivers events to two kinds of subscribers from one call. register hands objects with
 * greenrobot @Subscribe methods to the default EventBus and keeps objects with @Subscriber methods
 * in its own list; an object with both goes to both. post sends the event to the default EventBus,
 * then to each listed object by reflection on the main thread. It runs inline when already there,
 * else it is queued on a main-looper Handler. unregister removes the object from both.
 */
package com.jess.arms.integration;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * One bus for both subscriber styles of the app: objects with greenrobot {@code @Subscribe} methods
 * are registered on EventBus.getDefault(); methods annotated {@code @Subscriber} (AndroidEventBus
 * style) get every posted event whose type fits their one parameter, on the main thread.
 */
public final class EventBusManager {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile EventBusManager sInstance;

    private final List<Object> mSubscribers = new ArrayList<>();
    /**
     * Bound to the main looper, so posts from background threads are delivered on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        if (sInstance == null) {
            synchronized (EventBusManager.class) {
                if (sInstance == null) {
                    sInstance = new EventBusManager();
                }
            }
        }
        return sInstance;
    }

    public void register(Object subscriber) {
        // isRegistered keeps an object from being registered twice, which the default EventBus
        // rejects with an exception.
        if (hasAnnotation(subscriber.getClass(), Subscribe.class) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
        synchronized (mSubscribers) {
            if (hasAnnotation(subscriber.getClass(), Subscriber.class) && !mSubscribers.contains(subscriber)) {
                mSubscribers.add(subscriber);
            }
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
        synchronized (mSubscribers) {
            // Removing an object that was never added does nothing.
            mSubscribers.remove(subscriber);
        }
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
        final List<Object> targets;
        synchronized (mSubscribers) {
            // Delivery uses a copy, so subscribers may register or unregister while it runs, and a
            // queued delivery reaches the list as it was at post time.
            targets = new ArrayList<>(mSubscribers);
        }
        if (targets.isEmpty()) {
            return;
        }
        Runnable delivery = () -> {
            for (Object target : targets) {
                deliver(target, event);
            }
        };
        // On the main thread delivery finishes before post returns; from any other thread post
        // returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delivery.run();
        } else {
            mMainHandler.post(delivery);
        }
    }

    private static void deliver(Object target, Object event) {
        // Walks the class and its superclasses up to Object, so annotated methods declared in a
        // base class get events too; setAccessible lets private ones be called.
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                Class<?>[] params = method.getParameterTypes();
                // A method matches when its one parameter type is the event's class or a
                // supertype, so a method taking Object gets every event; a null event matches
                // none.
                if (method.isAnnotationPresent(Subscriber.class) && params.length == 1
                        && params[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // An exception from a subscriber is rethrown unchecked with that cause,
                        // which stops delivery to the remaining targets.
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }

    /**
     * True when the class or a superclass below Object declares any method carrying the
     * annotation; register uses it to choose the bus.
     */
    private static boolean hasAnnotation(Class<?> cls, Class<? extends java.lang.annotation.Annotation> annotation) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(annotation)) {
                    return true;
                }
            }
        }
        return false;
    }
}
