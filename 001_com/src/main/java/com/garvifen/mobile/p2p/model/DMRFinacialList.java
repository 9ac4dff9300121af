package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * 固定收益列表
 */
public class DMRFinacialList extends ObjectErrorDetectableModel {
}
