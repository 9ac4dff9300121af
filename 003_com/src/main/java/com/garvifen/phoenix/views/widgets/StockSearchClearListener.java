/*
 * Adapts an RxJava Action1 to StockSearchView: each emitted value is cast to an RxBinding
 * TextViewTextChangeEvent and passed to the view's updateClearVisibility.
 */
package com.garvifen.phoenix.views.widgets;

final class StockSearchClearListener implements rx.functions.Action1 {
    private final StockSearchView view;

    private StockSearchClearListener(StockSearchView view) {
        this.view = view;
    }

    public static rx.functions.Action1 create(StockSearchView view) {
        return new StockSearchClearListener(view);
    }

    @Override
    public void call(Object o) {
        view.updateClearVisibility((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) o);
    }
}
