/*
 * Presenter base for paged lists; its one required operation is loading a given 1-based page.
 */
package com.garvifen.framework.widgets.custom_ptr;

import com.garvifen.framework.mvp.BasePresenter2;

public abstract class PtrPresenter<E> extends BasePresenter2<PtrContentView<E>> {
    /**
     *
     * @param page index start from 1
     */
    public abstract void loadPage(int page);

}
