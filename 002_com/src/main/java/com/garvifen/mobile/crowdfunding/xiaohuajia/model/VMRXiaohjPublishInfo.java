package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import java.io.Serializable;

/**
 * Whether the user's little painter work is published (the channel's publish state).
 */
public class VMRXiaohjPublishInfo implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
