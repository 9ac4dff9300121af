/*
 * Redeemed welfare entry adding an id, a prize type and a description to DataModel.
 */
package com.garvifen.model;

import com.garvifen.base.model.DataModel;

/**
 * 已兑换
 */
public class UsedWelfare extends DataModel {

    public String welfareId;

    public String prizeType;

    public String des;

}
