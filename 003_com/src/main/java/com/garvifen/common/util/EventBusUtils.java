/*
 * Null-tolerant wrappers around the default greenrobot EventBus instance. register skips
 * subscribers that are already registered. register and unregister print exceptions instead of
 * throwing, while post lets them propagate.
 */
package com.garvifen.common.util;

public class EventBusUtils {

  public static void register(Object subscriber) {
    try {
      if (subscriber != null && !de.greenrobot.event.EventBus.getDefault().isRegistered(subscriber)) {
        de.greenrobot.event.EventBus.getDefault().register(subscriber);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void unregister(Object subscriber) {
    try {
      if (subscriber != null) {
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public static void post(Object event) {
    if (event != null) {
      de.greenrobot.event.EventBus.getDefault().post(event);
    }
  }

}
