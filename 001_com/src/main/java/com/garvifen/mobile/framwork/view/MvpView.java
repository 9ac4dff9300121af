package com.garvifen.mobile.framwork.view;

/**
 * 标记接口，用于标记当前使用基于MVP框架进行的开发
 */

public interface MvpView {

}
