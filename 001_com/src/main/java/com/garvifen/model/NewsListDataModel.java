package com.garvifen.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

/**
 * A page of news entries with the total count.
 */
public class NewsListDataModel extends ObjectErrorDetectableModel {

    private List<NewsData> data;

    private int count;

    public List<NewsData> getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
