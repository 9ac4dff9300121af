/*
 * Holds a single VMflowNo under data, returned as stored; toString nests that object's own
 * toString, which shows its flowNo.
 */
package com.garvifen.mobile.fund.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * 重置基金密码_验证验证码
 */
public class VMRfundResetPwdCaptchaAuth extends ViewModel {

    private VMflowNo data;

    public VMflowNo getData() {
        return data;
    }

    public void setData(VMflowNo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VMRfundResetPwdCaptchaAuth{" +
                "data=" + data +
                '}';
    }
}
