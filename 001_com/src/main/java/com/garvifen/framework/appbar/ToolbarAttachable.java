/*
 * Defines how an app bar is put onto a BaseActivity; ToolbarHelper implements it.
 */
package com.garvifen.framework.appbar;

import com.garvifen.framework.base.BaseActivity;

/**
 * 附加toolbar到activity上的方式
 */
public interface ToolbarAttachable {
    void attach(BaseActivity activity);

}
