package com.garvifen.phoenix.views.dialogs;

import com.garvifen.mobile.R;

import org.androidannotations.annotations.EFragment;

/**
 * 交易方式选择
 */
@SuppressWarnings("deprecation")
@EFragment(R.layout.stock_dialog_trade_type)
public class TradeTypeDialogFragment extends BaseDialogFragment {
}
