/*
 * Converts followed-product records into list rows appended to the caller's list, copying the
 * name, the first listing image, the product id as click target and the points cost formatted as a
 * number.
 */
package com.garvifen.mobile.mall.converter;

import android.text.TextUtils;

import com.garvifen.mobile.util.common.FormatUtils;
import com.garvifen.mobile.mall.model.MallAttontionItemDataModel;
import com.garvifen.mobile.mall.viewmodel.MallAttontionItemViewModel;

import java.util.List;

public class MallAttiontionConvert {

    public static void ConvertToMallAttontionItemViewModels(List<MallAttontionItemDataModel> dataModels, List<MallAttontionItemViewModel> viewModels) {

        for (MallAttontionItemDataModel dataModel : dataModels) {
            MallAttontionItemViewModel viewModel = new MallAttontionItemViewModel();

            if (!TextUtils.isEmpty(dataModel.getNameMobile())) {
                viewModel.setTitle(dataModel.getNameMobile());
            }

            // Only the first image of the array is used; a null or empty array leaves the image
            // unset.
            if (dataModel.getMoListImage() != null && dataModel.getMoListImage().length > 0) {
                viewModel.setImg(dataModel.getMoListImage()[0]);
            }

            if (!TextUtils.isEmpty(dataModel.getProductId())) {
                viewModel.setTarget(dataModel.getProductId());
            }

            viewModel.setAmount(FormatUtils.getNumberFormat().format(dataModel.getPointsSpend()));

            viewModels.add(viewModel);
        }
    }
}
