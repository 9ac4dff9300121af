/*
 * One parameterless RxJava call that yields EtfMoreBean entries inside a BodyResponse list.
 */
package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.EtfMoreBean;

import rx.Observable;

public interface EtfService {
    Observable<BodyResponse<EtfMoreBean>> getEtfMore();
}
