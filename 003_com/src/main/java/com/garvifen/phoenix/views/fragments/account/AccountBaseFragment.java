/*
 * Adds no members; subclasses get BaseFragment's behavior unchanged.
 */
package com.garvifen.phoenix.views.fragments.account;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.views.fragments.BaseFragment;

public class AccountBaseFragment<T extends MVPPresenter> extends BaseFragment {
}
