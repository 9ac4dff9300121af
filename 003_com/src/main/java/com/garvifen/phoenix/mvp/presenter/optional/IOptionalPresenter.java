/*
 * Contract for the watchlist screen: sorting by change up, down or original order, fetching from
 * the server, saving, and setup.
 */
package com.garvifen.phoenix.mvp.presenter.optional;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.optional.OptionalEditView;

public interface IOptionalPresenter extends MVPPresenter<OptionalEditView> {
    void stockUp();

    void stockDown();

    void stockNormal();

    void getRemoteOptionList(boolean isRefreash,boolean isNeedLogin);

    void updateOptional();

    void init();
}
