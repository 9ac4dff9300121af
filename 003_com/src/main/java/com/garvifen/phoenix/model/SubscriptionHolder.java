/*
 * Groups a raw Observable, an Action1 and a Subscription in one object. Only the subscription has
 * a setter, so the observable and the action stay fixed while the subscription handle can be
 * replaced.
 */
package com.garvifen.phoenix.model;

import rx.Observable;
import rx.Subscription;

public class SubscriptionHolder {
    private Observable scheduler;
    private rx.functions.Action1 action;
    private Subscription subscriber;

    public SubscriptionHolder(Observable scheduler, rx.functions.Action1 action, Subscription subscriber) {
        this.scheduler = scheduler;
        this.action = action;
        this.subscriber = subscriber;
    }

    public Observable getScheduler() {
        return scheduler;
    }

    public void setSubscriber(Subscription subscriber) {
        this.subscriber = subscriber;
    }

    public Subscription getSubscriber() {
        return subscriber;
    }

    public rx.functions.Action1 getAction() {
        return action;
    }
}
