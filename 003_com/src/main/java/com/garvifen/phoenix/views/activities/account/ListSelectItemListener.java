/*
 * Adapts SelectItemAdapter's selection callback by passing the selected position unchanged to the
 * owning ListSelectActivity's selectItem; the private constructor leaves create as the only way to
 * obtain one.
 */
package com.garvifen.phoenix.views.activities.account;

import com.garvifen.phoenix.views.adapters.SelectItemAdapter;

final class ListSelectItemListener implements SelectItemAdapter.SelectListener {

    private final ListSelectActivity activity;

    private ListSelectItemListener(ListSelectActivity activity) {
        this.activity = activity;
    }

    public static SelectItemAdapter.SelectListener create(ListSelectActivity activity) {
        return new ListSelectItemListener(activity);
    }


    @Override
    public void onSelect(int position) {
        activity.selectItem(position);
    }
}
