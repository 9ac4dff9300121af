package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shown when a search finds no fund: says so and offers the hot words instead.
 */
public class FundSearchNotFoundFrag extends Fragment {
    private static final String TAG_KEY = "tag";

    public interface TagClickListener {
        void onTagClick(String query);
    }

    private List<Map<String, Object>> tags = new ArrayList<>();
    private LinearLayout tagContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_fund_search_not_found, container, false);
        tagContainer = (LinearLayout) view.findViewById(R.id.ll_hot_tags);
        showTags();
        return view;
    }

    public void setTagData(List<Map<String, Object>> tagData) {
        tags = tagData == null ? new ArrayList<Map<String, Object>>() : tagData;
        showTags();
    }

    private void showTags() {
        if (tagContainer == null) {
            return;
        }
        tagContainer.removeAllViews();
        for (Map<String, Object> tag : tags) {
            final Object word = tag.get(TAG_KEY);
            if (word == null) {
                continue;
            }
            TextView tagView = (TextView) LayoutInflater.from(tagContainer.getContext())
                    .inflate(R.layout.item_fund_search_tag, tagContainer, false);
            tagView.setText(word.toString());
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof TagClickListener) {
                        ((TagClickListener) getActivity()).onTagClick(word.toString());
                    }
                }
            });
            tagContainer.addView(tagView);
        }
    }
}
