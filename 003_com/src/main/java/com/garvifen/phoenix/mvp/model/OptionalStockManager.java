/*
 * Process-wide store of the user's watch-list stocks. setOptionals loads a full list into the
 * working list, a sort source list and a symbol map; sortOptionals builds the display order from
 * the source list; addOptional and removeOptional change only the working list and the map. A
 * stock added or removed after a load therefore does not show in getSortedOptionals until
 * setOptionals runs again.
 */
package com.garvifen.phoenix.mvp.model;

import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.phoenix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionalStockManager {

    private static OptionalStockManager instance;

    /**
     * Working list returned live by getOptionals; add and remove edit it in place.
     */
    private List<OptionalBean> optionals = new ArrayList<>();
    private List<OptionalBean> sortedOptionals = new ArrayList<>();

    private List<OptionalBean> allOptionals = new ArrayList<>();

    private List<OptionalBean> specialOptionals = new ArrayList<>();

    private Map<String, OptionalBean> optionalMap = new HashMap<String, OptionalBean>();

    /**
     * Written by putName; no method here reads it back.
     */
    private Map<String, String> nameMap = new HashMap<String, String>();

    public static OptionalStockManager getInstance() {
        if (instance == null) {
            instance = new OptionalStockManager();
        }
        return instance;
    }

    private void putOptional(String symbol, OptionalBean bean) {
        optionalMap.put(symbol, bean);
    }

    // delisted (6) stocks go last, suspended (5) ones right before them
    public void sortOptionals(int order) {
        // The order goes into OptionalBean's static field before sorting by OptionalBean's natural
        // ordering.
        OptionalBean.order = order;
        Collections.sort(allOptionals);
        specialOptionals.clear();
        sortedOptionals.clear();
        for (OptionalBean bean : allOptionals) {

            if (bean.getSymbolState() == 6) {
                specialOptionals.add(bean);
            } else if (bean.getSymbolState() == 5) {
                // Each suspended stock goes to the front of the special list, so suspended ones
                // end up in reverse of their sorted order; e.g. sorted [A(5), B(6), C(0), D(5)]
                // gives [C, D, A, B].
                specialOptionals.add(0, bean);
            } else {
                sortedOptionals.add(bean);
            }
        }
        sortedOptionals.addAll(specialOptionals);
    }

    public void putName(String symbol, String name) {
        nameMap.put(symbol, name);
    }

    public void setOptionals(List<OptionalBean> optionals) {
        this.optionals.clear();
        this.optionals.addAll(optionals);

        // The derived lists are emptied so getSortedOptionals stays empty until sortOptionals is
        // called.
        specialOptionals.clear();
        sortedOptionals.clear();

        allOptionals.clear();
        allOptionals.addAll(optionals);

        // The map is rebuilt from scratch; with duplicate symbols the later bean wins.
        clearOptionals();
        for (OptionalBean bean : optionals) {
            putOptional(bean.getSymbol(), bean);
        }
    }

    public boolean containsSymbol(String symbol) {

        return optionalMap.get(symbol) != null;
    }

    public boolean addOptional(String symbol, String nameCn, String market, int stockType) {
        boolean flag = false;

        // At most 200 entries; the 201st add is refused with a toast and returns false.
        if (OptionalStockManager.getInstance().getOptionals().size() < 200) {
            flag = true;
            OptionalBean optional = new OptionalBean();
            optional.setSymbol(symbol);
            optional.setNameCn(nameCn);
            optional.setMarket(market);
            optional.setStocktype(stockType);
            // No duplicate check is made here, so an existing symbol gets a second list entry and
            // the map points to the new bean.
            optionals.add(optional);
            putOptional(symbol, optional);
        } else {
            ToastUtils.show(R.string.stock_optional_beyond);
        }

        return flag;
    }

    public List<OptionalBean> getOptionals() {
        return optionals;
    }

    public void removeOptional(String symbol) {

        OptionalBean bean = optionalMap.get(symbol);
        if (bean != null) {
            optionals.remove(bean);
        }
        optionalMap.remove(symbol);
    }

    public List<OptionalBean> getSortedOptionals() {
        return sortedOptionals;
    }

    /**
     * Clears only the symbol map; the lists keep their entries.
     */
    public void clearOptionals() {
        optionalMap.clear();
    }

    public Map<String, OptionalBean> getOptionalMap() {
        return optionalMap;
    }
}
