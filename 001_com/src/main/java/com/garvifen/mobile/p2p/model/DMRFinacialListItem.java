/*
 * A list item that holds only a private int order field.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

/**
 * 固定收益列表项
 */
public class DMRFinacialListItem extends DataModel {

    private int order;
}
