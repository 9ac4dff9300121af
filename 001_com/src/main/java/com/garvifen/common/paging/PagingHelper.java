package com.garvifen.common.paging;

/**
 * The same paging driver as PagingHelper2, under the name some screens use.
 */
public class PagingHelper extends PagingHelper2 {

    public static PagingHelper create() {
        return new PagingHelper();
    }

    public static PagingHelper newInstance() {
        return create();
    }
}
