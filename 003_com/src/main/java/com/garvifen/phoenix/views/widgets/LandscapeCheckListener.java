/*
 * Adapts RadioGroup.OnCheckedChangeListener to LandscapeStockView: each checked-button change in
 * the group is forwarded, with the group and the new checked id, to the view's onTabChecked.
 */
package com.garvifen.phoenix.views.widgets;

import android.widget.RadioGroup;

final class LandscapeCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final LandscapeStockView view;

    private LandscapeCheckListener(LandscapeStockView view) {
        this.view = view;
    }

    public static RadioGroup.OnCheckedChangeListener create(LandscapeStockView view) {
        return new LandscapeCheckListener(view);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        view.onTabChecked(group, checkedId);
    }
}
