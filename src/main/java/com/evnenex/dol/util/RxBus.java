/*
 * A process-wide event bus: post pushes an object into one subject, and every observer subscribed
 * through toObservable, getObservable or events receives it. The subject passes on only events
 * posted after a subscriber joins, and its serialized wrapper lets several threads post without
 * their calls interleaving. The static default subscribers end such chains and print any error.
 */
package com.evnenex.dol.util;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: events posted here reach every current subscriber of {@link #toObservable()}
 * (also called as EventPoster).
 */
public class RxBus {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the new instance
     * fully visible to other threads.
     */
    private static volatile RxBus instance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    public static RxBus getBus() {
        return getInstance();
    }

    public static RxBus instance() {
        return getInstance();
    }

    /**
     * Delivered synchronously on the posting thread to each current subscriber, unless that
     * subscriber moved its work elsewhere with observeOn.
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }

    public Observable<Object> getObservable() {
        return bus;
    }

    public Observable<Object> events() {
        return bus;
    }

    /**
     * The end of a subscription whose work is done in doOnNext: takes the values and logs an error
     * instead of letting it crash the app.
     */
    public static Subscriber<Object> defaultSubscriber() {
        // A new subscriber on each call, since an RxJava subscriber that has been unsubscribed
        // cannot be subscribed again.
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // After an error the subscription is finished, so later posts no longer reach this
                // subscriber's chain.
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }

    public static Subscriber<Object> defaultHandler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> defaultObserver() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> defaultErrorHandler() {
        return defaultSubscriber();
    }

    /**
     * Returns the same kind of no-op subscriber as every other default method here; it neither
     * schedules work nor changes threads.
     */
    public static Subscriber<Object> defaultScheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> emptySubscriber() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> emptyObserver() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> errorHandler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> errorAction() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getErrorHandler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getSubscriber() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getScheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> ioScheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> mainScheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> mainThread() {
        return defaultSubscriber();
    }
}
