/*
 * Contract for an editable optional-stock list: the caller refreshes or loads items, notifies or
 * moves single rows, and resets sort order. It reads back the current sort order, scroll and
 * loading state, and the adapter's current list.
 */
package com.garvifen.phoenix.mvp.view.optional;

import com.garvifen.domain.model.OptionalBean;
import com.garvifen.phoenix.mvp.view.BaseView;
import com.garvifen.phoenix.views.widgets.OrderText;

import java.util.List;

public interface OptionalEditView extends BaseView {
    void onRefresh(List<OptionalBean> selects);

    void notifyListItem(int position);

    void setOrderNormal();

    OrderText.Order2 getCurrentOrder();

    boolean isListScroll();

    boolean isLoading();

    List<OptionalBean> getCurrentAdapterList();

    /**
     * Both arguments are list positions.
     */
    void moveListItem(int fromPosition, int toPosition);

    void loadComplete(List<OptionalBean> nextOptionalList, boolean isSearch);
}
