/*
 * Click handler bound to a list chosen when it is created. Each click passes that same list,
 * together with the clicked view, to the main activity's trackEtfClick.
 */
package com.garvifen.phoenix.views.activities;

import android.view.View;

import java.util.List;

final class MainItemClickListener
    implements View.OnClickListener {
    private final MainActivity activity;
    private final List list;

    private MainItemClickListener(MainActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    public static View.OnClickListener create(MainActivity activity, List list) {
        return new MainItemClickListener(activity, list);
    }

    @Override
    public void onClick(View view) {
        activity.trackEtfClick(list, view);
    }
}
