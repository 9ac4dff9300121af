package com.garvifen.common.paging;

/**
 * simeple page request
 * <p/>
 * package: com.garvifen.common.paging
 **/
public class SimplePageRequest extends BasePageRequest {

    /**
     * Sends nothing; it only satisfies the abstract contract.
     */
    @Override
    public void sendRequest() {
    }
}
