/*
 * Adapts an RxJava Action1 to StockSearchView: each emitted value is cast to an RxBinding
 * TextViewTextChangeEvent and passed to the view's notifyInputChanged.
 */
package com.garvifen.phoenix.views.widgets;

final class StockSearchInputListener implements rx.functions.Action1 {
    private final StockSearchView view;

    private StockSearchInputListener(StockSearchView view) {
        this.view = view;
    }

    public static rx.functions.Action1 create(StockSearchView view) {
        return new StockSearchInputListener(view);
    }

    @Override
    public void call(Object o) {
        view.notifyInputChanged((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) o);
    }
}
