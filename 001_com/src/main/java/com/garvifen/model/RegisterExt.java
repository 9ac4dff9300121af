/*
 * Registration response envelope pairing a success flag with the RegisterData payload and a list
 * of ApiError entries.
 */
package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

/** 注册请求响应实体
 */
public class RegisterExt implements Serializable {

    private static final long serialVersionUID = 7210114543882905249L;

    public boolean success;

    public RegisterData data;

    public List<ApiError> error;

}
