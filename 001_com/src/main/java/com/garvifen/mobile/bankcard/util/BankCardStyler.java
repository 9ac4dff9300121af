/*
 * Styles a bank card view from a bank code. It sets the icon image for the code and gives the
 * optional container one of five card backgrounds: red, green, blue, voilet or orange. Codes are
 * compared with equals in a fixed order, and the first matching branch wins, so matching is exact
 * and case-sensitive. Several codes share the same resources, red is the most common background,
 * and an unmatched code falls through to the final branch.
 */
package com.garvifen.mobile.bankcard.util;

import android.view.View;
import android.widget.ImageView;

import com.garvifen.mobile.R;

public class BankCardStyler {
    /**
     * bankCode must be non-null because equals is called on it, and bankIcon must be non-null for
     * any listed code. container may be null, in which case only the icon changes.
     */
    public static void applyBankStyle(View container, ImageView bankIcon,
                                      String bankCode) {
        // Example: "icbc" does not match here because equals is case-sensitive. It reaches the
        // final branch, keeps its old icon and gets the red background.
        if (bankCode.equals("ICBC")) // 中国工商银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_icbc);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("ABC")) // 中国农业银行
        {
            // Green is used only for this code and PSBC.
            bankIcon.setImageResource(R.drawable.ic_bank_abc);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_green);
        } else if (bankCode.equals("CCB")) // 中国建设银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_ccb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("BOC")) // 中国银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_boc);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("CEB")) // 中国光大银行
        {
            // This is the only branch that uses the voilet background.
            bankIcon.setImageResource(R.drawable.ic_bank_ceb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_voilet);
        } else if (bankCode.equals("CIB")) // 兴业银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_cib);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("SDB")) // 深圳发展银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_sdb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("NJCB")) // 中国南京银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_njcb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("HKBEA")) // 东亚银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_hkbea);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("HACB"))
        {
            // HACB reuses the HZCB icon and the same blue background as the HZCB branch further
            // down.
            bankIcon.setImageResource(R.drawable.ic_bank_hzcb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("SPDB")) // 上海浦东发展银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_spdb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("SRCB")) // 上海农商
        {
            bankIcon.setImageResource(R.drawable.ic_bank_srcb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("PSBC")) // 中国邮政储蓄
        {
            bankIcon.setImageResource(R.drawable.ic_bank_psbc);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_green);
        } else if (bankCode.equals("CITIC")) // 中信银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_citic);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("CZB"))
        {
            bankIcon.setImageResource(R.drawable.ic_bank_czb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("BCCB"))
        {
            // BCCB and BOB below share this icon and the red background.
            bankIcon.setImageResource(R.drawable.ic_bank_bccb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("BOB"))
        {
            // Same resources as BCCB above.
            bankIcon.setImageResource(R.drawable.ic_bank_bccb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("BJRCB")) // 北京农商行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_bjrcb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("BOCOM")) // 交通银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_bocom);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("BCOM")) // 交通银行
        {
            // BCOM gets exactly the same icon and blue background as BOCOM above.
            bankIcon.setImageResource(R.drawable.ic_bank_bocom);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("BOS")) // 上海银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_bos);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("CBHB")) // 渤海银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_cbhb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("CMBC")) // 中国民生银行
        {
            // Worked case: for "CMB" this branch fails because equals never matches a prefix. The
            // next branch then matches, giving the cmb icon and the red background. The order of
            // these two branches therefore doesn't change either result.
            bankIcon.setImageResource(R.drawable.ic_bank_cmbc);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("CMB")) // 招商银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_cmb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("HZCB")) // 杭州银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_hzcb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_blue);
        } else if (bankCode.equals("HXB")) // 华夏银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_hxb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("GDB")) // 广发银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_gdb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("PINGAN")) // 平安银行
        {
            // PINGAN and PAB below map to the same icon and to orange, and orange is used by no
            // other codes.
            bankIcon.setImageResource(R.drawable.ic_bank_pingan);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_orange);
        } else if (bankCode.equals("PAB")) //平安银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_pingan);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_orange);
        } else if (bankCode.equals("GDB")) // 广东发展银行
        {
            bankIcon.setImageResource(R.drawable.ic_bank_gdb);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        } else if (bankCode.equals("GZCB")) // 广州银行
        {
            // The drawable name here doesn't follow the code, so searching resources by the code
            // won't find this icon.
            bankIcon.setImageResource(R.drawable.ic_bank_gzyh);
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        }
        else {
            // unknown bank code: icon is left unchanged, background defaults to red
            if (container != null)
                container.setBackgroundResource(R.drawable.bg_bank_card_red);
        }
    }

}
