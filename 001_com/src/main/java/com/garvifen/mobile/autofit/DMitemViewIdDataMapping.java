/*
 * Pairs a layout resource id with a map from child view id to the DMviewData describing that
 * child; ViewBinder inflates the layout and fills each child from the map. Every addition,
 * including the constructor's, goes through put. The map is created on first access, so its getter
 * never returns null.
 */
package com.garvifen.mobile.autofit;

import com.garvifen.base.model.DataModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DMitemViewIdDataMapping extends DataModel {

    private int layoutResId;

    private Map<Integer, DMviewData> viewDataMap;

    public DMitemViewIdDataMapping(int layoutResId, List<DMviewData> viewDataList) {
        this.layoutResId = layoutResId;
        if (viewDataList != null)
            for (DMviewData dMviewData : viewDataList) {
                this.put(dMviewData.getViewId(), dMviewData);
            }
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public Map<Integer, DMviewData> getViewDataMap() {
        if (viewDataMap == null)
            viewDataMap = new HashMap<Integer, DMviewData>();
        return viewDataMap;
    }

    public void setViewDataMap(Map<Integer, DMviewData> viewDataMap) {
        this.viewDataMap = viewDataMap;
    }

    /**
     * Rewrites the item's view id to the key so the two always agree. A second put with the same
     * id replaces the first, and the item must not be null.
     */
    public DMitemViewIdDataMapping put(Integer viewId,DMviewData dMviewData) {
        dMviewData.setViewId(viewId);
        getViewDataMap().put(viewId, dMviewData);
        return this;
    }

    public DMviewData get(Integer viewId) {
        return getViewDataMap().get(viewId);
    }

    public boolean isEmpty() {
        return getViewDataMap().isEmpty();
    }

    /**
     * Zero or negative counts as no layout, and ViewBinder then inflates nothing from this
     * mapping.
     */
    public boolean isLayoutIdValid(){
        return getLayoutResId() >0 ;
    }

}
