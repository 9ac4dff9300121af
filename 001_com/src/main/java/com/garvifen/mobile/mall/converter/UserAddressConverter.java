/*
 * Builds UserAddressViewModel objects from either server address data models or UserAddressItem
 * objects. The new models are appended to a list the caller supplies. Both methods copy the same
 * contact and region fields and turn the boolean default flag into a string code. A true flag
 * becomes "0" and a false flag becomes "1", the code the address list adapter tests. The target is
 * set from the id only when the id has text. Neither method clears the output list, so converting
 * twice into one list gives duplicate rows.
 */
package com.garvifen.mobile.mall.converter;

import android.text.TextUtils;

import com.garvifen.mobile.mall.datamodel.AddressDataModel;
import com.garvifen.mobile.mall.viewmodel.UserAddressViewModel;
import com.garvifen.model.UserAddressItem;

import java.util.List;

public class UserAddressConverter {

    /**
     * Appends one view model per data model, in input order. An empty input list adds nothing.
     */
    public static void convertUserAddressViewModel(List<AddressDataModel> addressDataModels, List<UserAddressViewModel> viewModels) {
        for (AddressDataModel address : addressDataModels) {
            UserAddressViewModel viewModel = new UserAddressViewModel();
            viewModel.setId(address.getId());

            // The encoding is inverted: a default address gets "0", any other address gets "1".
            if (address.getIzDefault()) {
                viewModel.setIzDefault("0");
            } else {
                viewModel.setIzDefault("1");
            }
            // TextUtils.isEmpty is true for null and for "", so in both cases the target stays
            // unset.
            if (!TextUtils.isEmpty(address.getId())) {
                viewModel.setTarget(address.getId());
            }

            viewModel.setConsigneeAddress(address.getConsigneeAddress());
            viewModel.setConsigneeMobile(address.getConsigneeMobile());
            viewModel.setConsigneeName(address.getConsigneeName());
            viewModel.setProvince(address.getProvience());
            viewModel.setCity(address.getCity());
            viewModel.setTown(address.getTown());
            viewModel.setCountry(address.getCounty());
            viewModel.setProvinceStr(address.getProvinceStr());
            viewModel.setCityStr(address.getCityStr());
            viewModel.setCountyStr(address.getCountyStr());
            viewModels.add(viewModel);
        }
    }


    /**
     * Same mapping as above, but the source is UserAddressItem and its flag is read through
     * isIzDefault. Only the order of the field copies differs.
     */
    public static void convertToUserAddressViewModelFromEvent(List<UserAddressItem> addressModels, List<UserAddressViewModel> useraddressViewModels) {
        for (UserAddressItem item : addressModels) {
            UserAddressViewModel viewModel = new UserAddressViewModel();
            viewModel.setId(item.getId());

            if (item.isIzDefault()) {
                viewModel.setIzDefault("0");
            } else {
                viewModel.setIzDefault("1");
            }
            if (!TextUtils.isEmpty(item.getId())) {
                viewModel.setTarget(item.getId());
            }

            viewModel.setProvince(item.getProvience());
            viewModel.setCity(item.getCity());
            viewModel.setTown(item.getTown());
            viewModel.setCountry(item.getCounty());
            viewModel.setProvinceStr(item.getProvinceStr());
            viewModel.setCityStr(item.getCityStr());
            viewModel.setCountyStr(item.getCountyStr());

            viewModel.setConsigneeAddress(item.getConsigneeAddress());
            viewModel.setConsigneeMobile(item.getConsigneeMobile());
            viewModel.setConsigneeName(item.getConsigneeName());
            useraddressViewModels.add(viewModel);
        }
    }

}
