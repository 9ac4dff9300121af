/*
 * Tracks paging state for a list load: query text, page number, page size, total count, load type
 * and extra request parameters. Getters replace invalid stored values with defaults (empty query,
 * page 1, size 20) but leave the fields themselves unchanged. The chained setters and update let
 * one object be reused across loads. The page helpers all work from the corrected getters rather
 * than the raw fields.
 */
package com.garvifen.model;

import android.text.TextUtils;

import com.garvifen.model.enums.LoadType;

import java.util.HashMap;
import java.util.Map;

public class PageInfo {

    public static final int DEFAULT_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final String DEFAULT_QUERY = "";
    /**
     * DEFAULT is one shared instance whose fields are public and settable, so a change to it
     * affects every reader. newDefaultInstance returns a fresh object on each call instead.
     */
    public static final PageInfo DEFAULT = new PageInfo(LoadType.INIT_LOAD, DEFAULT_QUERY, DEFAULT_PAGE, DEFAULT_PAGE_SIZE);

    public int totalSize;
    public String query = DEFAULT_QUERY;
    public int page = DEFAULT_PAGE;
    public int pageSize = DEFAULT_PAGE_SIZE;
    public LoadType loadType = LoadType.INIT_LOAD;
    /**
     * params starts as an empty HashMap, but setParams stores whatever it is given, including
     * null.
     */
    public Map<String, String> params = new HashMap<String, String>();

    /**
     * The constructor stores every argument as passed. Unlike setLoadType, it keeps a null
     * loadType as null.
     */
    public PageInfo(LoadType loadType, String query, int page, int pageSize) {
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        this.loadType = loadType;
    }

    public static PageInfo newDefaultInstance() {
        return PageInfo.newInstance(LoadType.INIT_LOAD, DEFAULT_QUERY, DEFAULT_PAGE, DEFAULT_PAGE_SIZE);
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Ceiling division of totalSize by the corrected page size. For example, totalSize 41 with
     * pageSize 20 gives (41+19)/20 = 3 pages, and totalSize 0 gives 0. A stored pageSize of 0 is
     * read as 20, so the divisor is never zero.
     */
    public int getTotalPage() {
        return (getTotalSize() + getPageSize() - 1) / getPageSize();
    }

    public String getQuery() {
        return TextUtils.isEmpty(query) ? DEFAULT_QUERY : query;
    }

    public PageInfo setQuery(String query) {
        this.query = query;
        return this;
    }

    /**
     * A page of 0 or below reads as 1. The field keeps its raw value, and toString prints that raw
     * value.
     */
    public int getPage() {
        return page <= 0 ? DEFAULT_PAGE : page;
    }

    public PageInfo setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPageSize() {
        return pageSize <= 0 ? DEFAULT_PAGE_SIZE : pageSize;
    }

    public PageInfo setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public LoadType getLoadType() {
        return loadType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public PageInfo setLoadType(LoadType loadType) {
        // A null loadType is mapped to INIT_LOAD, so getLoadType is non-null after this call.
        this.loadType = loadType == null ? LoadType.INIT_LOAD : loadType;
        return this;
    }

    public static PageInfo newInstance(LoadType loadType, String query, int page, int pageSize) {
        return new PageInfo(loadType, query, page, pageSize);
    }

    /**
     * Sets all five values through the setters in one call. A null loadType becomes INIT_LOAD; the
     * other values are stored raw and only corrected when read.
     */
    public PageInfo update(LoadType loadType, String query, int page, int pageSize, int totalSize) {
        setLoadType(loadType);
        setQuery(query);
        setPage(page);
        setPageSize(pageSize);
        setTotalSize(totalSize);
        return this;
    }

    /**
     * Both load checks go through getPage, so a stored page of 0 or -3 counts as an initial load.
     */
    public boolean isInitLoading() {
        return getPage() == DEFAULT_PAGE;
    }

    public boolean isMoreLoading() {
        return getPage() > DEFAULT_PAGE;
    }

    /**
     * Never returns less than 1: page 1 gives 1, and page 5 gives 4.
     */
    public int previousPage() {
        int page = getPage() - 1;
        return page <= 0 ? DEFAULT_PAGE : page;
    }

    public int nextPage() {
        return getPage() + 1;
    }

    /**
     * Prints the raw fields rather than the corrected getters, except nextPage. So a stored page
     * of 0 shows as page=0 alongside nextPage=2.
     */
    @Override
    public String toString() {
        return "PageInfo{" +
                "query='" + query + '\'' +
                ", page=" + page +
                ", nextPage=" + nextPage() +
                ", pageSize=" + pageSize +
                ", loadType=" + loadType +
                ", totalSize=" + totalSize +
                ", params=" + params +
                '}';
    }
}
