/*
 * Enumerates the two delivery policies for response callbacks, each constructed with a Chinese
 * description string.
 */
package com.garvifen.base.request;

/**
 * 各种response分发的时机策略
 */
public enum ResponseDeliverStrategy {

    ALLWAYS("始终将response分发到调用者的回调函数中"),

    ONLY_WHEN_ACTIVITY_IS_NOT_FINISHING("只有当传入的Activity存在，并且不是finishing状态时，将Response传递给调用者的回调函数");

    private String desc;

    ResponseDeliverStrategy(String desc) {

    }
}
