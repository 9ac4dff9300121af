/*
 * Adapts a view click to EtfTopicActivity.openMoreUrl, passing the list captured at creation
 * together with the clicked view.
 */
package com.garvifen.phoenix.views.activities.market;

import android.view.View;

import java.util.List;

final class EtfTopicClickListener implements View.OnClickListener {
    private final EtfTopicActivity activity;
    /**
     * Stored by reference and handed over at click time, so openMoreUrl sees the list as it is
     * when the click happens.
     */
    private final List list;

    private EtfTopicClickListener(EtfTopicActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    public static View.OnClickListener create(EtfTopicActivity activity, List list) {
        return new EtfTopicClickListener(activity, list);
    }

    @Override
    public void onClick(View view) {
        activity.openMoreUrl(list, view);
    }
}
