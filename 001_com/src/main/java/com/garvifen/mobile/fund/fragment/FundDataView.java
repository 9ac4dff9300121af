/*
 * Contract for a view that shows rows of key-value maps or an empty state.
 */
package com.garvifen.mobile.fund.fragment;

import java.util.List;
import java.util.Map;

public interface FundDataView {
    void showData(List<Map<String, Object>> list);

    void showEmpty();
}
