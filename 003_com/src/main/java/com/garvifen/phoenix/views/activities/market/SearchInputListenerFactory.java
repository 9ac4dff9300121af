/*
 * Relays each input change reported by a StockSearchView to SearchActivity.search with the text
 * unchanged, so every callback starts a search and nothing is filtered here.
 */
package com.garvifen.phoenix.views.activities.market;

import com.garvifen.phoenix.views.widgets.StockSearchView;

final class SearchInputListenerFactory implements StockSearchView.EditInputListener {
    private final SearchActivity activity;

    private SearchInputListenerFactory(SearchActivity activity) {
        this.activity = activity;
    }

    public static StockSearchView.EditInputListener create(SearchActivity activity) {
        return new SearchInputListenerFactory(activity);
    }

    @Override
    public void onInputChanged(String param) {
        activity.search(param);
    }
}
