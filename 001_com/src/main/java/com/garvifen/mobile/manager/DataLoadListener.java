package com.garvifen.mobile.manager;

/**
 * Hears a load that ChannelDataManager runs: when it starts, and when it ends (whether it succeeded, and what it
 * brought, or null).
 */
public interface DataLoadListener {
    void onDataStartLoading();

    void onDataLoadFinished(boolean result, Object data);
}
