package com.garvifen.base.request;

import com.garvifen.base.model.DataModel;

/**
 * Data模型，and不清楚是否有APiError
 */
public class SuccessUnknownDataModel extends DataModel {
}
