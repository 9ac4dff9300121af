/*
 * Gson model of one push message; the JSON key "new" fills unreadCount, and url, content and kind
 * bind by their field names.
 */
package com.garvifen.mobile.msg_center.model;

import com.google.gson.annotations.SerializedName;

public class PushMessage {
    @SerializedName("new")
    public int unreadCount; // 新消息数量
    @SerializedName("date")
    public String date;
    @SerializedName("title")
    public String title;
    public String url;
    public String content;

    public int kind;
}
