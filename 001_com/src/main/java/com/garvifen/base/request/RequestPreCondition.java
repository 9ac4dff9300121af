/*
 * Plain mutable holder; code is 0 until a caller assigns it.
 */
package com.garvifen.base.request;

/**
 * 请求发送前判断请求条件的标识
 */
public class RequestPreCondition {
    public int code;
}
