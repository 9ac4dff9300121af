/*
 * Optional-stock contract that, unlike the other market contracts, works synchronously with plain
 * lists and void returns, keeping cached and pending lists beside the main list and a separate
 * local delete and restore by stock code.
 */
package com.garvifen.domain.api.market;

import com.garvifen.domain.model.OptionalBean;

import java.util.List;

public interface OptionalApi {
    List<OptionalBean> getOptionals();

    void deleteOptional(String stockCode);

    void addOptionalDetail(String stockCode, String stockName, String marketFlag, int optionalType, boolean notify);

    void saveOptionals(List<OptionalBean> optionalBeen, boolean isPending);

    List<OptionalBean> getCachedOptionals();

    void deleteLocalOptional(String stockCode);

    List<OptionalBean> getPendingOptionals();

    void restoreLocalOptional(String stockCode);

    void clearOptionals();
}
