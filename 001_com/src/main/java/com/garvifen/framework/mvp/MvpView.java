package com.garvifen.framework.mvp;

/**
 * MVP中的view层接口，所有的视图层接口均需要实现此接口
 */
public interface MvpView {

}
