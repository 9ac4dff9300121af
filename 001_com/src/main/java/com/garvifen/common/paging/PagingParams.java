package com.garvifen.common.paging;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The paging state sent with a list request: the current page, the page size, the names under
 * which both are sent (default "page" and "pageSize") and any other fixed parameters.
 * Callers use several names for the same setter; each alias forwards to one method.
 */
public class PagingParams {

    public static final String DEFAULT_PAGE_KEY = "page";
    public static final String DEFAULT_SIZE_KEY = "pageSize";
    public static final int DEFAULT_PAGE_SIZE = 20;

    private String pageKey = DEFAULT_PAGE_KEY;
    private String sizeKey = DEFAULT_SIZE_KEY;
    private int startPage = 1;
    private int page = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private boolean loadMore;
    private final Map<String, String> extras = new LinkedHashMap<>();

    public PagingParams() {
    }

    public static PagingParams create() {
        return new PagingParams();
    }

    public static PagingParams newInstance() {
        return create();
    }

    /** Back to the first page. */
    public PagingParams reset() {
        page = startPage;
        loadMore = false;
        return this;
    }

    /** Moves on to the next page (a "load more"). */
    public PagingParams nextPage() {
        page++;
        loadMore = true;
        return this;
    }

    /** Steps back after a failed "load more", so the same page is asked for again. */
    public PagingParams previousPage() {
        if (page > startPage) {
            page--;
        }
        return this;
    }

    /** false starts again from the first page. */
    public PagingParams setLoadMore(boolean loadMore) {
        if (!loadMore) {
            reset();
        }
        this.loadMore = loadMore;
        return this;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public PagingParams setPageKey(String pageKey) {
        this.pageKey = pageKey;
        return this;
    }

    public PagingParams setPageNoKey(String pageKey) {
        return setPageKey(pageKey);
    }

    public PagingParams setPageNoName(String pageKey) {
        return setPageKey(pageKey);
    }

    public PagingParams setPageParam(String pageKey) {
        return setPageKey(pageKey);
    }

    public PagingParams setPageParamName(String pageKey) {
        return setPageKey(pageKey);
    }

    public PagingParams setSortField(String pageKey) {
        return setPageKey(pageKey);
    }

    public PagingParams setSizeKey(String sizeKey) {
        this.sizeKey = sizeKey;
        return this;
    }

    public PagingParams setPageSizeKey(String sizeKey) {
        return setSizeKey(sizeKey);
    }

    public PagingParams setPageSizeName(String sizeKey) {
        return setSizeKey(sizeKey);
    }

    public PagingParams setSizeParam(String sizeKey) {
        return setSizeKey(sizeKey);
    }

    public PagingParams setSizeParamName(String sizeKey) {
        return setSizeKey(sizeKey);
    }

    public PagingParams setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** The first page number (1 by default); also makes it the current page. */
    public PagingParams setStartPage(int startPage) {
        this.startPage = startPage;
        this.page = startPage;
        return this;
    }

    public int getStartPage() {
        return startPage;
    }

    public int getPage() {
        return page;
    }

    public PagingParams addParam(String key, String value) {
        extras.put(key, value);
        return this;
    }

    public PagingParams put(String key, String value) {
        return addParam(key, value);
    }

    public PagingParams putParam(String key, String value) {
        return addParam(key, value);
    }

    public PagingParams resetPage() {
        return reset();
    }

    /** Drops the extra parameters (the page and size stay). */
    public PagingParams clear() {
        extras.clear();
        return this;
    }

    /** The parameters to send: the extras, then the page and the page size under their names. */
    public Map<String, String> getParamMap() {
        Map<String, String> map = new HashMap<>(extras);
        map.put(pageKey, String.valueOf(page));
        map.put(sizeKey, String.valueOf(pageSize));
        return map;
    }

    public Map<String, String> getParams() {
        return getParamMap();
    }
}
