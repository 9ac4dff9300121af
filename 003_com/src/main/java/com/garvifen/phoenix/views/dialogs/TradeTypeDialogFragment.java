/*
 * Uses every BaseDialogFragment default unchanged: its style, a 0.8 width ratio, centered gravity
 * and zero padding.
 */
package com.garvifen.phoenix.views.dialogs;

public class TradeTypeDialogFragment extends BaseDialogFragment {

}
