/*
 * Market contract that delivers the ETF list as an Observable list.
 */
package com.garvifen.domain.api.market;

import com.garvifen.domain.model.EtfMoreBean;

import java.util.List;

import rx.Observable;

public interface EtfApi {
    Observable<List<EtfMoreBean>> getEtfList();
}
