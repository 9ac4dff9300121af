/*
 * Extends PageController with request loading, state access, an enabled switch and reset, each
 * mutator returning PagingHelper2.
 */
package com.garvifen.common.paging;

public interface PagingConfig extends PageController {
    PagingHelper2 load(BasePageRequest request, boolean retrieve);

    PagingParams getState();

    PagingHelper2 setEnabled(boolean enabled);

    boolean isEnabled();

    PagingHelper2 reset();
}
