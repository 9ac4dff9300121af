/*
 * Contract for a stepwise flow: advance with extras, jump to a step by index, step back, cancel,
 * and release resources.
 */
package com.garvifen.mobile.bank;

import android.os.Bundle;

public interface CardFlowStep {
    /**
     * 向前进一步
     */
    public void launch(Bundle extras);

    /**
     * 向前前进至某节点
     */
    public void launchAt(int idx);

    /**
     * 退回到前一步
     */
    public void goBack();

    /**
     * 取消流程
     */
    public void cancel();

    /**
     * 释放资源
     */
    public void release();

 }
