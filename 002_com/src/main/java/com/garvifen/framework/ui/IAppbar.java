/*
 * Declares the single step that builds an app bar and inserts it into an activity.
 */
package com.garvifen.framework.ui;

import com.garvifen.framework.base.BaseActivity;

public interface IAppbar {

    void attachToActivity(BaseActivity baseActivity);

}
