package com.garvifen.phoenix.di.module.optional;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.optional.IEditOptionalPresenter;
import com.garvifen.phoenix.mvp.presenter.optional.impl.EditOptionalPresenterImpl;

/**
 * The bindings of EditOptionalModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class EditOptionalModule {

    @ActivityScope
    IEditOptionalPresenter provideEditOptionalPresenter(EditOptionalPresenterImpl editOptionalPresenterImpl) {
        return editOptionalPresenterImpl;
    }
}
