/*
 * Posts API request events onto the default EventBus. postTracked first starts a statistics event
 * keyed by statEventKey for the request's API path, then posts the event.
 */
package com.garvifen.mobile.util;

import com.garvifen.event.ApiRequest;

import de.greenrobot.event.EventBus;

public class EventPoster {

    private static EventPoster instance;

    public static EventPoster getInstance() {
        if (instance == null) {
            instance = new EventPoster();
        }
        return instance;
    }

    public void postTracked(String statEventKey, ApiRequest event) {
        StatisticsManager.startApiEvent(statEventKey, event.getApiPath());
        post2(event);
    }

    public void post2(ApiRequest event) {
        EventBus.getDefault().post(event);
    }

}
