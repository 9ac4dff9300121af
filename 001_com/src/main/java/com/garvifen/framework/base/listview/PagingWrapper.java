/*
 * Mutable page counter for paged loading.
 */
package com.garvifen.framework.base.listview;

/**
 * 分页逻辑
 * StartPage是数据开始的页数，默认是1
 * 比如后台数据从0开始，就需要在构造方法里单独指定page=0
 */
public class PagingWrapper {
    public int page = 1;
    public int startPage = 1;

    public PagingWrapper() {
    }

    public PagingWrapper(int startPage) {
        this.startPage = startPage;
    }

    /**
     * Advances after a page is appended; for example, with startPage 0, resetPage gives 0 and then
     * nextPage gives 1.
     */
    public void nextPage() {
        page = page + 1;
    }

    public void resetPage() {
        page = startPage;
    }

    public int getPage() {
        return page;
    }

    public int getStartPage() {
        return startPage;
    }

}
