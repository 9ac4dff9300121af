/*
 * Extends ToolbarAttachable with one step that builds a toolbar into a given BaseActivity.
 */
package com.garvifen.framework.ui2;

import com.garvifen.framework.appbar.ToolbarAttachable;
import com.garvifen.framework.base.BaseActivity;

public interface ToolbarAttacher extends ToolbarAttachable {

    /**
     * 将ToolBar嵌套进去
     *
     * @param activity
     */
    void attach(BaseActivity activity);


}
