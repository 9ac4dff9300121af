package com.garvifen.framework.mvp;

/**
 * Basic View interface
 */
public interface IMvpView {

}
