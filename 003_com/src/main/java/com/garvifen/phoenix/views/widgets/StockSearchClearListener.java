package com.garvifen.phoenix.views.widgets;

/**
 * Rx callback that sends each emitted item to StockSearchView.updateClearVisibility.
 */
final class StockSearchClearListener implements rx.c.b_2 {
    private final StockSearchView view;

    private StockSearchClearListener(StockSearchView view) {
        this.view = view;
    }

    public static rx.c.b_2 create(StockSearchView view) {
        return new StockSearchClearListener(view);
    }

    @Override
    public void call(Object o) {
        view.updateClearVisibility((com.d.a.c.d_2) o);
    }
}
