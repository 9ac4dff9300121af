/*
 * Adapts an RxJava Action1 to AccountInfoItemView: each emitted value is cast to an RxBinding
 * TextViewTextChangeEvent and handed to updateClearIcon on the view given to create.
 */
package com.garvifen.phoenix.views.widgets;

final class AccountInfoDataListener implements rx.functions.Action1 {
    private final AccountInfoItemView view;

    private AccountInfoDataListener(AccountInfoItemView view) {
        this.view = view;
    }

    public static rx.functions.Action1 create(AccountInfoItemView view) {
        return new AccountInfoDataListener(view);
    }

    @Override
    public void call(Object o) {
        // A value of any other type fails here with a ClassCastException.
        view.updateClearIcon((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) o);
    }
}
