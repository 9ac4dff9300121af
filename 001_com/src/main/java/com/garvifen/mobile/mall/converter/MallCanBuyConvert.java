/*
 * Converts purchasable-item records into list rows appended to the caller's list: name, points
 * needed formatted as a number, first image, and id as the click target.
 */
package com.garvifen.mobile.mall.converter;

import android.text.TextUtils;

import com.garvifen.mobile.util.common.FormatUtils;
import com.garvifen.mobile.mall.model.MallBuyItemDataModel;
import com.garvifen.mobile.mall.viewmodel.MallBuyItemViewModel;

import java.util.List;

public class MallCanBuyConvert {
    public static void ConvertToMallBuyItemViewModels(List<MallBuyItemDataModel> dataModels, List<MallBuyItemViewModel> viewModels) {

        for (MallBuyItemDataModel dataModel : dataModels) {
            MallBuyItemViewModel viewModel = new MallBuyItemViewModel();

            if (!TextUtils.isEmpty(dataModel.getName())) {
                viewModel.setName(dataModel.getName());
            }

            // Points are formatted unconditionally, unlike the optional text fields that stay
            // unset when empty.
            viewModel.setAmount(FormatUtils.getNumberFormat().format(dataModel.getPointsNeeded()));

            // Takes index 0 only; a null or empty array leaves no image.
            if (dataModel.getImage() != null && dataModel.getImage().length > 0) {
                viewModel.setImg(dataModel.getImage()[0]);
            }

            if (!TextUtils.isEmpty(dataModel.getId())) {
                viewModel.setTarget(dataModel.getId());
            }


            viewModels.add(viewModel);
        }
    }
}
