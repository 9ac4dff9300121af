package com.garvifen.framework.mvp2;

/**
 * MVP中View层的标记接口
 */
public interface MvpView {

}
