package com.peldevia.algalon.model;

/**
 * 事件类型
 */
public enum EventType {
    /**
     * These codes are the values sent as "k", so existing numbers must stay as they are.
     */
    GESTURE(0),     //点击事件
    PAGEVIEW(1),    //页面跳转
    HOME(2),        //进入home
    RESUME(3),      //从home返回
    CUSTOM(4);      //自定义事件

    private int code;

    EventType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
