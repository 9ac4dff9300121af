/*
 * Process-wide holder for account-opening data: rejection reasons keyed by string, the current
 * step's data bean and the identity-front result, plus two builders that turn a reason into a
 * numbered TextView. Callers fill it with the setters and putReason, then read the values back
 * from other screens through getInstance. Nothing here resets dataBean or identityFront;
 * clearReasons empties only the reason map.
 */
package com.garvifen.phoenix.mvp.model;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.phoenix.R;

import java.util.HashMap;
import java.util.Map;

public class AccountInfoCache {

    private static AccountInfoCache instance;

    private Map<String, AccountStepBean.DataBean.ReasonsBean> reasons = new HashMap<>();

    private AccountStepBean.DataBean dataBean;

    private IdentityFrontBean identityFront;

    /**
     * Created lazily on first call, then the same instance is returned for the life of the
     * process.
     */
    public static AccountInfoCache getInstance() {
        if (instance == null) {
            instance = new AccountInfoCache();
        }
        return instance;
    }

    public TextView createReasonItemView(Context context, String reason, int index) {
        // The cast requires the root of stock_reason_item to be a TextView.
        TextView reasonView = (TextView) View.inflate(context, R.layout.stock_reason_item, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Numbers the item, e.g. index 2 and reason "blurry photo" give "2.blurry photo".
        reasonView.setText(index + "." + reason);
        reasonView.setLayoutParams(params);
        reasonView.setTextColor(context.getResources().getColor(R.color.stock_gray_6));
        return reasonView;
    }

    /**
     * Returns null for a key never put or removed by clearReasons.
     */
    public AccountStepBean.DataBean.ReasonsBean getReason(String key) {
        return reasons.get(key);
    }

    public void setDataBean(AccountStepBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setIdentityFront(IdentityFrontBean identityFront) {
        this.identityFront = identityFront;
    }

    /**
     * A repeated key replaces the earlier reason.
     */
    public void putReason(String key, AccountStepBean.DataBean.ReasonsBean reason) {
        reasons.put(key, reason);
    }


    /**
     * Same as createReasonItemView except the text uses stock_gray_9 instead of stock_gray_6.
     */
    public TextView createReasonItemDarkView(Context context, String reason, int index) {
        TextView reasonView = (TextView) View.inflate(context, R.layout.stock_reason_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        reasonView.setText(index + "." + reason);
        reasonView.setLayoutParams(params);
        reasonView.setTextColor(context.getResources().getColor(R.color.stock_gray_9));
        return reasonView;
    }

    public AccountStepBean.DataBean getDataBean() {
        return dataBean;
    }

    public IdentityFrontBean getIdentityFront() {
        return identityFront;
    }

    public void clearReasons() {
        reasons.clear();
    }
}
