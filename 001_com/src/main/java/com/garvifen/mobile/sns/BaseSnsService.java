/*
 * Abstract ISnsService whose send and registration methods do nothing and whose getSns and
 * getSnsSdkApi return null. Subclasses must still supply isSnsInstalled.
 */
package com.garvifen.mobile.sns;

import android.content.Context;

import com.garvifen.mobile.sns.model.SnsInfo;

public abstract class BaseSnsService implements ISnsService {

    @Override
    public void sendMessage(Context context, SnsInfo mSnsInfo) {

    }

    @Override
    public Sns getSns() {
        return null;
    }

    @Override
    public void registAppidToSns(Context context) {

    }

    @Override
    public Object getSnsSdkApi(Context context) {
        return null;
    }

}
