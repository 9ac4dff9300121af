/*
 * Turns point-ledger records into display rows: each record becomes one view model appended to the
 * caller's list, with a title from its remark, a signed formatted amount and a color chosen by
 * transaction type, and a formatted creation date.
 */
package com.garvifen.mobile.mall.converter;

import android.text.TextUtils;

import com.garvifen.mobile.util.common.FormatUtils;
import com.garvifen.mobile.home.utils.ViewModelUtil;
import com.garvifen.mobile.mall.model.IntegralCalanderItemDataModel;
import com.garvifen.mobile.mall.viewmodel.IntegralCalanderViewModel;

import java.util.Date;
import java.util.List;

public class IntegralCalanderConvert {

    public static void ConvertToIntegralCalanderViewModel(List<IntegralCalanderItemDataModel> dataModels, List<IntegralCalanderViewModel> viewModels) {

        for (IntegralCalanderItemDataModel dataModel : dataModels) {
            IntegralCalanderViewModel viewModel = new IntegralCalanderViewModel();

            if (!TextUtils.isEmpty(dataModel.getRemark())) {
                viewModel.setTitle(dataModel.getRemark());
            }

            // Only the PRODUCE type gets a plus sign; every other non-empty type is shown as a
            // deduction, and an empty type leaves amount and color unset.
            if (!TextUtils.isEmpty(dataModel.getTransactionType())) {
                if (dataModel.getTransactionType().equals(IntegralCalanderItemDataModel.PRODUCE)) {
                    viewModel.setAmount("+" + FormatUtils.getNumberFormat().format(dataModel.getPoints()));
                    viewModel.setTextColor(ViewModelUtil.convertHexStringToColorWithDefault("#ff6633", "#4ec6e9"));
                } else {
                    viewModel.setAmount("-" + FormatUtils.getNumberFormat().format(dataModel.getPoints()));
                    viewModel.setTextColor(ViewModelUtil.convertHexStringToColorWithDefault("#4ec6e9", "#4ec6e9"));
                }
            }

            // The Date constructor treats getCreateTime as epoch milliseconds.
            viewModel.setDate(FormatUtils.formatDate(new Date(dataModel.getCreateTime())));


            viewModels.add(viewModel);
        }
    }
}
