package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.EtfMoreBean;

import rx.e_2;

/**
 * Takes no arguments; the reply carries a list of EtfMoreBean.
 */
public interface EtfService {
    e_2<BodyResponse<EtfMoreBean>> getEtfMore();
}
