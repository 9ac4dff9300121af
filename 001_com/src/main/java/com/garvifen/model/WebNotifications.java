package com.garvifen.model;

import java.util.List;

/**
 * A page of the user's website notifications: totalSize counts them all, results holds this page.
 */
public class WebNotifications {

    public int totalSize;
    public List<NotificationModel> results;

    public static class NotificationModel {
        public String id;
        public String title;
        public String sentTime;
        public String content;
    }
}
