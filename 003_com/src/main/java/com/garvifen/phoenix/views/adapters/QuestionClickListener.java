/*
 * Handles clicks for one stock row. It stores the adapter plus the symbol, name and stock type
 * read when the row was bound, and hands them with the tapped view to
 * MoreStockAdapter.onQuestionClick on a tap.
 */
package com.garvifen.phoenix.views.adapters;

import android.view.View;

final class QuestionClickListener implements View.OnClickListener {
    private final MoreStockAdapter adapter;
    private final String symbol;
    private final String name;
    private final int stockType;

    private QuestionClickListener(MoreStockAdapter adapter, String symbol, String name, int stockType) {
        this.adapter = adapter;
        this.symbol = symbol;
        this.name = name;
        this.stockType = stockType;
    }

    public static View.OnClickListener create(MoreStockAdapter adapter, String symbol, String name, int stockType) {
        return new QuestionClickListener(adapter, symbol, name, stockType);
    }

    @Override
    public void onClick(View view) {
        adapter.onQuestionClick(symbol, name, stockType,view);
    }
}
