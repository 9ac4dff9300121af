package com.garvifen.phoenix.views.widgets;

/**
 * Rx callback that sends each emitted item to StockSearchView.notifyInputChanged.
 */
final class StockSearchInputListener implements rx.c.b_2 {
    private final StockSearchView view;

    private StockSearchInputListener(StockSearchView view) {
        this.view = view;
    }

    public static rx.c.b_2 create(StockSearchView view) {
        return new StockSearchInputListener(view);
    }

    @Override
    public void call(Object o) {
        view.notifyInputChanged((com.d.a.c.d_2) o);
    }
}
