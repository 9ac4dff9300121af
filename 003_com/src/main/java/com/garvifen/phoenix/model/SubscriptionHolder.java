package com.garvifen.phoenix.model;

import rx.Observable;
import rx.l;

/**
 * Holds a scheduler, an action and a subscriber together. Only the subscriber can be replaced
 * after construction.
 */
public class SubscriptionHolder {
    private Observable scheduler;
    private rx.functions.Action1 action;
    private l subscriber;

    public SubscriptionHolder(Observable scheduler, rx.functions.Action1 action, l subscriber) {
        this.scheduler = scheduler;
        this.action = action;
        this.subscriber = subscriber;
    }

    public Observable getScheduler() {
        return scheduler;
    }

    public void setSubscriber(l subscriber) {
        this.subscriber = subscriber;
    }

    public l getSubscriber() {
        return subscriber;
    }

    public rx.functions.Action1 getAction() {
        return action;
    }
}
