/*
 * Response to an SMS-confirmed pay request that holds a DMCodeMessage payload and sorts a failed
 * result into cases. Both failure checks return false unless isSuccess() is false and getError()
 * is non-null. In that case they map the error code through PayErrorCode.fromCode and return the
 * matching flag, so a failure with no error object reports neither case.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.insurance.enums.PayErrorCode;
import com.garvifen.model.ApiError;

public class DMRInsuranceSmsPay extends ObjectErrorDetectableModel {

    private DMCodeMessage data;

    public DMCodeMessage getData() {
        return data;
    }

    public void setData(DMCodeMessage data) {
        this.data = data;
    }

    /**
     * @return 买入成功
     */
    public boolean isPayApplySuccess() {
        // Delegates entirely to the inherited isSuccess(); the DMCodeMessage payload is not
        // inspected.
        return isSuccess();
    }

    /**
     * 短信验证码错误
     *
     * @return<p> true: 短信验证码错误</p>
     */
    public boolean isPaySmsValidateFailed() {
        boolean result = false;
        if (!isSuccess()) {
            ApiError error = getError();
            if (error != null) {
                result = PayErrorCode.fromCode(error.getCode()).isSmsValidateFailed();
            }
        }
        return result;
    }

    /**
     * 错误位致命错误，不能继续支付
     *
     * @return true: 致命错误，不能继续支付
     */
    public boolean isPayFailedClosePayLogic() {
        boolean result = false;
        if (!isSuccess()) {
            ApiError error = getError();
            if (error != null) {
                // The same gate as the SMS check, but it asks the mapped code whether it is fatal,
                // so one failed reply can satisfy both checks.
                result = PayErrorCode.fromCode(error.getCode()).isFatal();
            }
        }
        return result;
    }
}
