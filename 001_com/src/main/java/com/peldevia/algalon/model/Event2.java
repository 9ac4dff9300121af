package com.peldevia.algalon.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一的日志对象
 */
public class Event2 {
    //页面类型
    public String pageType;
    //点击事件归属的页面
    public String category;
    //事件名称
    public String name;
    // 事件附带的参数
    public JSONObject data;
    //事件产生的时间
    public long timestamp;

    /**
     * Sent as "par". EventRecorder.record adds alias and custom_ entries here only when params is
     * non-null.
     */
    public JSONObject params;

    /**
     * Holds an EventType code, sent as "k".
     */
    public int type;

    /**
     * -1 marks a counter as unset. toJson drops every counter that is not positive, so 0 is
     * dropped too.
     */
    public long firstStart = -1;

    public long pageStart = -1;

    public long visitCount = -1;

    public long visitStart = -1;

    public long sequenceNumber = -1;

    public String sessionId;

    public String userId;

    /**
     * "k", "n" and "time" are always present. sessionID, ctp and cln vanish when null, and params
     * or data vanish when null or empty.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("k", type);
            json.put("n", name);
            json.put("sessionID", sessionId);
            if (firstStart > 0) {
                json.put("fst", firstStart);
            }
            if (pageStart > 0) {
                json.put("pst", pageStart);
            }
            if (visitCount > 0) {
                json.put("vct", visitCount);
            }
            if (visitStart > 0) {
                json.put("vts", visitStart);
            }
            if (sequenceNumber > 0) {
                json.put("sqn", sequenceNumber);
            }
            if (!TextUtils.isEmpty(userId)) {
                json.put("uid", userId);
            }
            json.put("ctp", pageType);
            json.put("cln", category);
            json.put("time", timestamp);
            if (params != null && params.length() != 0) {
                json.put("par", params);
            }
            if (data != null && data.length() != 0) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
