/*
 * View contract for fund search, where hot words and search history arrive as lists of
 * string-keyed maps and results arrive as a first page or a further page, with not-found and
 * network-error states as well.
 */
package com.garvifen.mobile.fund.activity;

import com.garvifen.mobile.fund.datamodel.DMRfundList;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：基金搜索
 */
public interface IFundSearchView {
    void showHotword(List<Map<String, Object>> hotword);

    void showHistSearch(List<Map<String, Object>> histSearch);

    void showSearchResult(DMRfundList dmRfundList);

    void showMoreSearchResult(DMRfundList dmRfundList);

    void showSearchNotFoundView();
    
    void showNetError();
}
