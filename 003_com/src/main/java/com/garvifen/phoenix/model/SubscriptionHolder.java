package com.garvifen.phoenix.model;

import rx.e_2;
import rx.l;

/**
 * Holds a scheduler, an action and a subscriber together. Only the subscriber can be replaced
 * after construction.
 */
public class SubscriptionHolder {
    private e_2 scheduler;
    private rx.c.b_2 action;
    private l subscriber;

    public SubscriptionHolder(e_2 scheduler, rx.c.b_2 action, l subscriber) {
        this.scheduler = scheduler;
        this.action = action;
        this.subscriber = subscriber;
    }

    public e_2 getScheduler() {
        return scheduler;
    }

    public void setSubscriber(l subscriber) {
        this.subscriber = subscriber;
    }

    public l getSubscriber() {
        return subscriber;
    }

    public rx.c.b_2 getAction() {
        return action;
    }
}
