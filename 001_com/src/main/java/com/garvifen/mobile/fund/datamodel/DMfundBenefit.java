package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundBenefit extends DataModel {
}
