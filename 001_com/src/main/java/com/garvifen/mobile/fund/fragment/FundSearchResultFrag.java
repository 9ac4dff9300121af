package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.util.AppNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The funds a search found, a page at a time: reaching the end of the list asks the host for the
 * next page; after a failed page the footer offers a retry. A tap opens the fund.
 */
public class FundSearchResultFrag extends Fragment {
    /**
     * A page shorter than this is the last one.
     */
    private static final int PAGE_SIZE = 20;

    public interface SearchResultListener {
        void onSearchResultLoadMore();

        void onReloadMore();
    }

    private final List<DMRfundList.DMFundinfo> funds = new ArrayList<>();
    private final ResultAdapter adapter = new ResultAdapter();
    private TextView footer;
    private boolean hasMore;
    private boolean loadingMore;
    private boolean loadFailed;

    public static FundSearchResultFrag newInstance() {
        return new FundSearchResultFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_fund_search_result, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_search_result);
        footer = (TextView) inflater.inflate(R.layout.item_fund_search_footer, listView, false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadFailed && getActivity() instanceof SearchResultListener) {
                    loadFailed = false;
                    loadingMore = true;
                    updateFooter();
                    ((SearchResultListener) getActivity()).onReloadMore();
                }
            }
        });
        listView.addFooterView(footer, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position < funds.size()) {
                    AppNavigator.openFundDetail(getActivity(), funds.get(position).getCode());
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (atEnd && hasMore && !loadingMore && !loadFailed && getActivity() instanceof SearchResultListener) {
                    loadingMore = true;
                    updateFooter();
                    ((SearchResultListener) getActivity()).onSearchResultLoadMore();
                }
            }
        });
        updateFooter();
        return view;
    }

    /**
     * Replaces the list with the first page of a new search.
     */
    public void setResult(DMRfundList result) {
        funds.clear();
        loadFailed = false;
        loadingMore = false;
        addPage(result);
    }

    public void appendResult(DMRfundList result) {
        loadingMore = false;
        addPage(result);
    }

    private void addPage(DMRfundList result) {
        List<DMRfundList.DMFundinfo> page = result == null ? null : result.getData();
        if (page != null) {
            funds.addAll(page);
        }
        hasMore = page != null && page.size() >= PAGE_SIZE;
        adapter.notifyDataSetChanged();
        updateFooter();
    }

    /**
     * Back to an empty list before the next search.
     */
    public void showLoaded() {
        funds.clear();
        hasMore = false;
        loadingMore = false;
        loadFailed = false;
        adapter.notifyDataSetChanged();
        updateFooter();
    }

    /**
     * The page failed: stop waiting and offer a retry.
     */
    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            loadFailed = true;
        }
        updateFooter();
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        if (loadFailed) {
            footer.setVisibility(View.VISIBLE);
            footer.setText(R.string.fund_search_load_retry);
        } else if (hasMore) {
            footer.setVisibility(View.VISIBLE);
            footer.setText(R.string.loading);
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    private class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return funds.size();
        }

        @Override
        public Object getItem(int position) {
            return funds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fund_search_result, parent, false);
            DMRfundList.DMFundinfo fund = funds.get(position);
            ((TextView) view.findViewById(R.id.tv_fund_name)).setText(fund.getName());
            ((TextView) view.findViewById(R.id.tv_fund_code)).setText(fund.getCode());
            // Money funds are compared by their seven-day yield, the others by six months.
            Float rate = Boolean.TRUE.equals(fund.isMoney()) ? fund.getRateOf7days() : fund.getSixMonthsIncrease();
            ((TextView) view.findViewById(R.id.tv_fund_rate))
                    .setText(rate == null ? "--" : String.format(Locale.CHINA, "%.2f%%", rate));
            return view;
        }
    }
}
