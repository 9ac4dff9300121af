/*
 * Drives the paged fund search screen: it sends keyword searches, loads further pages, fetches hot
 * search words and keeps a short list of recent keywords in the app's preferences. search stores
 * the keyword and resets the page, and loadMore reuses that keyword to ask for the next page, so
 * search must run before loadMore. Every request goes through executeRequest, and each callback
 * reports to the IFundSearchView given at construction. The loadingMore flag allows only one
 * next-page request at a time, and page advances only after a page has arrived.
 */
package com.garvifen.mobile.fund.manager;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.fund.activity.IFundSearchView;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.fund.datamodel.DMRhotSearchList;
import com.garvifen.mobile.manager.Manager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 基金搜索
 */
public class FundSearchManager extends Manager {
    private IFundSearchView view;

    private static final int FIRST_PAGE = 1;

    private static final String SORT_BY_KEY = "sortBy";
    private static final String KEYWORD_KEY = "keyword";
    private static final String PAGE_KEY = "page";
    private static final String SIZE_KEY = "size";
    private static final String DESC_KEY = "desc";

    private static final String ENCODING = "UTF-8";

    private static final String SORT_SIX_MONTH = "sixMonth";
    private static final String TRUE_VALUE = "true";
    /**
     * Sent as a string parameter, so each page asks for 20 funds, with sortBy set to sixMonth and
     * desc set to true.
     */
    private static final String PAGE_SIZE = "20";

    /**
     * Upper bound on the stored search history. When a new keyword arrives at this size, the
     * oldest entry is dropped.
     */
    private static final int MAX_HISTORY_SIZE = 10;
    private int page = FIRST_PAGE;

    private String keyword;

    private boolean loadingMore;

    private List<Map<String, Object>> hotWords;

    /**
     * Preferences key under which the history is stored as one comma-separated string.
     */
    public static final String SEARCH_HISTORY_KEY = "fund_search_hist";

    public FundSearchManager(IFundSearchView view) {
        this.view = view;
    }

    /**
     * 执行一个 AOP 请求参数
     *
     * @param params      AOP 请求参数
     * @param listener    请求结果监听器
     */
    public <T extends IDataModel> void executeRequest(VolleyRequestParam params, AopResponseListener<T> listener) {
        // The listener must be attached before GsonModelRequest is built from these parameters.
        // Caching is off, so every page is fetched fresh.
        params.setResponseListeners(listener);
        GsonModelRequest<T> request = new GsonModelRequest<T>(params);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * 构建搜索关键字参数
     *
     * @param keyword 关键字 或 拼音
     * @return
     */
    private HashMap<String, String> buildSearchParams(String keyword, int page) {
        // All five values are strings. For page 3 of "abc" the map holds sortBy=sixMonth, size=20,
        // keyword=abc, page=3 and desc=true. The keyword arrives already URL-encoded from search
        // or loadMore.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(SORT_BY_KEY, SORT_SIX_MONTH);
        params.put(SIZE_KEY, PAGE_SIZE);
        params.put(KEYWORD_KEY, keyword);
        params.put(PAGE_KEY, String.valueOf(page));
        params.put(DESC_KEY, TRUE_VALUE);

        return params;
    }

    /**
     * 构建关键字搜索请求参数
     *
     * @param params
     * @return
     */
    private VolleyRequestParam buildSearchRequest(HashMap<String, String> params) {
        // Unlike the hot-word request, this one goes to the h5 host at API version v2 and parses
        // into DMRfundList.
        VolleyRequestParam userParams = VolleyRequestParam.newInstance(mContext, R.string.api_fund_search);
        userParams.setHostType(ApiRequest.HostType.h5);
        userParams.setMethod(Request.Method.GET);
        userParams.setApiVersion("v2");

        for (Map.Entry<String, String> param : params.entrySet()) {
            userParams.add(param.getKey(), param.getValue());
        }
        userParams.setDataModelClass(DMRfundList.class);
        userParams.build();

        return userParams;
    }

    /**
     * 构建热词请求参数
     *
     * @return
     */
    private VolleyRequestParam buildHotWordRequest() {
        // Takes no parameters: hot words go to the appi host as an APP service at API version v1
        // and parse into DMRhotSearchList.
        VolleyRequestParam userParams = VolleyRequestParam.newInstance(mContext, R.string.api_fund_hotword);
        userParams.setMethod(Request.Method.GET);
        userParams.setHostType(ApiRequest.HostType.appi);
        userParams.setResourceType(ApiRequest.ServiceType.APP);
        userParams.setApiVersion("v1");
        userParams.setDataModelClass(DMRhotSearchList.class);
        userParams.build();
        return userParams;
    }

    private void saveSearchHistory(String keyword) {
        // Rebuilds the history from the stored string, moves or appends the keyword at the tail,
        // then writes the whole list back, so the newest keyword is always last.
        LinkedList<String> litsHist = new LinkedList<String>();
        String[] tmp;
        String hist = getHistSearch(keyword);
        if (TextUtils.isEmpty(hist)) {
            tmp = new String[]{};
        } else {
            // The stored string ends with a comma, and split drops the trailing empty entry, so
            // "a,b," gives two items, a and b.
            tmp = hist.split(",");
        }
        Log.d("Manager", "getHistSearch tmp len: " + tmp.length);
        Collections.addAll(litsHist, tmp);

        // A repeated keyword moves to the end rather than appearing twice: with history a,b,c,
        // searching b gives a,c,b and the size stays the same.
        if (litsHist.contains(keyword)) {//去重
            litsHist.remove(keyword);
            litsHist.add(keyword);
        } else if (tmp.length == MAX_HISTORY_SIZE) {//删除多余的记录
            litsHist.removeFirst();
            litsHist.add(keyword);
        } else {//记录搜索历史
            litsHist.add(keyword);
        }

        StringBuilder sb = new StringBuilder();
        for (String str : litsHist) {
            sb.append(str).append(",");
        }
        App.getInstance().prefs.putString(SEARCH_HISTORY_KEY, sb.toString());
    }

    private String getHistSearch(String keyword) {
        String hist = App.getInstance().prefs.getString(SEARCH_HISTORY_KEY);
        Log.d("Manager", "getHistSearch adjustSearchRecord: " + hist);
        return hist;
    }

    public void search(final String keyword) {
        // The keyword and page are stored here so that loadMore can ask for the following pages of
        // the same query.
        this.keyword = keyword;
        this.page = FIRST_PAGE;
        VolleyRequestParam param = null;
        try {
            // The keyword is URL-encoded as UTF-8 before it becomes a parameter, so a query such
            // as "a b" is sent as a+b.
            param = buildSearchRequest(buildSearchParams(URLEncoder.encode(keyword, ENCODING), FIRST_PAGE));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        executeRequest(param, new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        handleResponse((DMRfundList) model, errorDetected);
                    }

                    public void handleResponse(DMRfundList resp, boolean errorDetected) {
                        super.onSuccess(resp, errorDetected);
                        // An empty data list counts as no result, the same as a null response.
                        if (resp == null || resp.getData().size() == 0) {
                            view.showSearchNotFoundView();
                        } else {
                            view.showSearchResult(resp);
                        }
                        // History is saved after every response that reaches this callback,
                        // including ones with no results, but not on failure.
                        saveSearchHistory(keyword);
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                        // Any failure shows the not-found view, and the page and keyword set by
                        // search stay as they are.
                        view.showSearchNotFoundView();
                        return super.onFailure(error);
                    }
                }
        );
    }

    public void loadHotWords() {
        executeRequest(buildHotWordRequest(), new AopResponseListener() {

                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        handleResponse((DMRhotSearchList) model, errorDetected);
                    }

                    public void handleResponse(DMRhotSearchList resp, boolean errorDetected) {
                        super.onSuccess(resp, errorDetected);
                        hotWords = toHotWordMaps(resp);
                        view.showHotword(hotWords);
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                        return super.onFailure(error);
                    }
                }
        );
    }

    /**
     * For each fund flagged as money, the net value is forced to 1 and the daily increase is
     * cleared to null. Other funds are left unchanged.
     */
    private void adjustMoneyFunds(DMRfundList resp) {
        List<DMRfundList.DMFundinfo> funds = resp.getData();
        int size = funds.size();
        DMRfundList.DMFundinfo info;
        for (int i = 0; i < size; i++) {
            info = funds.get(i);

            if (info.isMoney()) {
                //设置净值
                info.setNetValue(1f);
                //设置涨幅
                info.setDailyIncrease(null);
            }
        }
    }

    /**
     * Each hot word becomes its own map with a single entry whose key is tag, in the order the
     * response lists them.
     */
    private List<Map<String, Object>> toHotWordMaps(DMRhotSearchList resp) {
        List<DMRhotSearchList.DMhotSearch> list = resp.getData();
        List<Map<String, Object>> hotwords = new ArrayList<Map<String, Object>>();

        Map<String, Object> hotword;
        for (DMRhotSearchList.DMhotSearch word : list) {
            hotword = new HashMap<String, Object>();
            hotword.put("tag", word.getContent());
            hotwords.add(hotword);
        }

        return hotwords;
    }

    public void loadMore() {
        // While a next-page request is in flight, further calls return at once. The flag is
        // cleared in both callbacks.
        if (loadingMore) return;
        else loadingMore = true;

        VolleyRequestParam param = null;
        try {
            // Requests page + 1 without changing page, so after the first page has been shown this
            // asks for page 2.
            param = buildSearchRequest(buildSearchParams(URLEncoder.encode(keyword, ENCODING), page + 1));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        executeRequest(param, new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        handleResponse((DMRfundList) model, errorDetected);
                    }

                    public void handleResponse(DMRfundList resp, boolean errorDetected) {
                        super.onSuccess(resp, errorDetected);
                        if (resp != null) {
                            view.showMoreSearchResult(resp);
                            // page moves forward only once a non-null page has been shown. After a
                            // null response, the next call asks for the same page again.
                            ++page;
                        }
                        loadingMore = false;
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                        // The network-error view appears only for Volley errors. Other failures go
                        // to the base handler alone.
                        if (error != null && error.isVolleyError()) {
                            view.showNetError();
                        }
                        loadingMore = false;
                        return super.onFailure(error);
                    }
                }
        );
    }

    /**
     * Puts paging back on the first page and clears the keyword. loadingMore and hotWords are left
     * as they are.
     */
    public void reset() {
        page = FIRST_PAGE;
        keyword = "";
    }
}
