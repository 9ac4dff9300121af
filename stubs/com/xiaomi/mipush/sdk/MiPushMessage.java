// Stand-in for the MiPush SDK's com.xiaomi.mipush.sdk.MiPushMessage: a message delivered by the push service.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;
    private String topic;
    private String alias;
    private int notifyId;

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public int getNotifyId() {
        return notifyId;
    }
}
