package com.garvifen.event;

/**
 * HostUpdateListener
 * 更新 Host 完成 callback
 */
public interface HostUpdateListener {

    public void onHostUpdated(GarvifenHost hosts);
}
