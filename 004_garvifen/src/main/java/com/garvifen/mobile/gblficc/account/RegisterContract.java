/*
 * Pairs the registration view with a presenter whose one operation fetches a named bundle at a
 * given version.
 */
package com.garvifen.mobile.gblficc.account;

import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.mvp.AppView;

public interface RegisterContract {

    interface View2 extends AppView {

    }

    abstract class Presenter extends BasePresenter2<View2> {

        abstract void loadBundle(String moduleName, String version);
    }
}
