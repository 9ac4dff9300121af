package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.manager.FundSearchManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Start page of the fund search: the hot words and the last searches, newest first. A tap on
 * either searches for that word through the host's TagClickListener.
 */
public class FundSearchIndexFrag extends Fragment {
    private static final String KEY_HOT_TITLE = "hot_title";
    private static final String KEY_HIST_TITLE = "hist_title";
    /**
     * Key of the word in each tag map.
     */
    private static final String TAG_KEY = "tag";

    public interface TagClickListener {
        void onTagClick(String query);
    }

    private List<Map<String, Object>> hotTags = new ArrayList<>();
    private List<Map<String, Object>> histTags = new ArrayList<>();
    private LinearLayout hotContainer;
    private LinearLayout histContainer;

    /**
     * Null titles keep the default section titles.
     */
    public static FundSearchIndexFrag newInstance(String hotTitle, String histTitle) {
        FundSearchIndexFrag fragment = new FundSearchIndexFrag();
        Bundle args = new Bundle();
        args.putString(KEY_HOT_TITLE, hotTitle);
        args.putString(KEY_HIST_TITLE, histTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_fund_search_index, container, false);
        hotContainer = (LinearLayout) view.findViewById(R.id.ll_hot_tags);
        histContainer = (LinearLayout) view.findViewById(R.id.ll_hist_tags);
        Bundle args = getArguments();
        if (args != null) {
            setTitle((TextView) view.findViewById(R.id.tv_hot_title), args.getString(KEY_HOT_TITLE));
            setTitle((TextView) view.findViewById(R.id.tv_hist_title), args.getString(KEY_HIST_TITLE));
        }
        refreshHist();
        showTags(hotContainer, hotTags);
        return view;
    }

    private void setTitle(TextView titleView, String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setHotTagData(List<Map<String, Object>> tagData) {
        hotTags = tagData == null ? new ArrayList<Map<String, Object>>() : tagData;
        showTags(hotContainer, hotTags);
    }

    public void setHistData(List<Map<String, Object>> history) {
        histTags = history == null ? new ArrayList<Map<String, Object>>() : history;
        showTags(histContainer, histTags);
    }

    /**
     * Reads the history that FundSearchManager keeps (oldest first) and shows it newest first.
     */
    public void refreshHist() {
        String hist = App.getInstance().prefs.getString(FundSearchManager.SEARCH_HISTORY_KEY);
        List<Map<String, Object>> history = new ArrayList<>();
        if (!TextUtils.isEmpty(hist)) {
            String[] words = hist.split(",");
            for (int i = words.length - 1; i >= 0; i--) {
                if (!TextUtils.isEmpty(words[i])) {
                    Map<String, Object> tag = new HashMap<>();
                    tag.put(TAG_KEY, words[i]);
                    history.add(tag);
                }
            }
        }
        setHistData(history);
    }

    private void showTags(LinearLayout container, List<Map<String, Object>> tags) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        for (Map<String, Object> tag : tags) {
            final Object word = tag.get(TAG_KEY);
            if (word == null) {
                continue;
            }
            TextView tagView = (TextView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_fund_search_tag, container, false);
            tagView.setText(word.toString());
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof TagClickListener) {
                        ((TagClickListener) getActivity()).onTagClick(word.toString());
                    }
                }
            });
            container.addView(tagView);
        }
    }
}
