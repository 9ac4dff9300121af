/*
 * Adds a push type's name, status, and start and end times as longs to SuccessUnknownDataModel.
 */
package com.garvifen.model;

import com.garvifen.base.request.SuccessUnknownDataModel;

public class PushType extends SuccessUnknownDataModel {
    public String name;
    public String status;
    public long starttime;
    public long endtime;
}
