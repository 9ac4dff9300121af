package com.peldevia.algalon.update;

/**
 * 更新策略
 * IMMEDIATELY 立即更新
 * POLLING 定时更新
 */
public enum UpdateMode {
    /**
     * Two strategies only; code switching on this must cover both.
     */
    IMMEDIATELY, POLLING
}
