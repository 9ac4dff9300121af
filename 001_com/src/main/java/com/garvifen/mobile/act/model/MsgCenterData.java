/*
 * Message-center payload holding a notification section and a push section of the same shape: a
 * count read from the JSON key "new", a title and a date.
 */
package com.garvifen.mobile.act.model;

import com.garvifen.base.model.DataModel;
import com.google.gson.annotations.SerializedName;

public class MsgCenterData extends DataModel {

    public NotificationData notification;
    public Push push;

    public class NotificationData  extends DataModel{

        @SerializedName("new")
        public int newX;
        public String title;
        public String date;


    }

    public class Push extends DataModel {

        @SerializedName("new")
        public int newX;
        public String title;
        public String date;
    }
}
