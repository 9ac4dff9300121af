/*
 * Builds the mall home view model from server data. convertMallHomeData sorts the raw rows by
 * their order field and turns each row that has items into a row view model, resolving its style
 * through MallRowStyle and converting its items with getItems; it then copies the product list.
 * The remaining static getters each read one field, formatting the price and deriving a visibility
 * flag along the way.
 */
package com.garvifen.mobile.mall.converter;

import android.view.View;

import com.garvifen.mobile.util.common.FormatUtils;
import com.garvifen.mobile.mall.common.MallRowStyle;
import com.garvifen.mobile.mall.datamodel.MallHomeRawDataModel;
import com.garvifen.mobile.mall.model.MallHomeDataModel;
import com.garvifen.mobile.mall.model.MallHomeProductModel;
import com.garvifen.mobile.mall.model.MallHomeRawItemDataModel;
import com.garvifen.mobile.mall.viewmodel.MallHomeProductViewModel;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel;
import com.garvifen.mobile.mall.viewmodel.MallHomeViewModel;
import com.garvifen.mobile.mall.viewmodel.MallHomeWrapViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * DataModel转ViewModel
 */
public class MallHomeModelConverter {

    public static void convertMallHomeData(MallHomeDataModel dataModel,
            MallHomeViewModel viewModel) {
        // The data's list and products must be non-null, since both are used without a check.
        List<MallHomeRawDataModel> mallHomeRawDataModelList
                = dataModel.getData().getList();
        List<MallHomeProductModel> mallHomeProductModelList
                = dataModel.getData().getProducts();
        // setList and setProducts receive these lists while still empty and the loops below fill
        // them afterwards, so the rows reach viewModel only through the list objects handed over
        // here.
        List<MallHomeRawViewModel> mallHomeRawViewModelList = new ArrayList<MallHomeRawViewModel>();
        List<MallHomeProductViewModel> mallHomeProductViewModelList
                = new ArrayList<MallHomeProductViewModel>();
        MallHomeWrapViewModel mallHomeWrapViewModel = new MallHomeWrapViewModel();
        mallHomeWrapViewModel.setList(mallHomeRawViewModelList);
        mallHomeWrapViewModel.setProducts(mallHomeProductViewModelList);

        //填充自身的参数
        viewModel.setCount(dataModel.getCount());
        viewModel.setData(mallHomeWrapViewModel);


        //对于Raw Date进行排序，正序
        Collections.sort(mallHomeRawDataModelList, new Comparator<MallHomeRawDataModel>() {
            @Override
            public int compare(MallHomeRawDataModel model1, MallHomeRawDataModel model2) {
                // Sorts the data model's own list in place, ascending by order, e.g. orders 3, 1,
                // 2 become 1, 2, 3; Collections.sort is stable, so rows with equal order keep
                // their server sequence. Integer.compare avoids the overflow that subtracting the
                // orders could cause.
                return Integer.compare(model1.getOrder(), model2.getOrder());
            }
        });

        for (MallHomeRawDataModel rawDataModel : mallHomeRawDataModelList) {
            // Rows with a null or empty items list are dropped, so the output can have fewer rows
            // than the input.
            if(rawDataModel.getItems() != null && rawDataModel.getItems().size() > 0) {

                MallHomeRawViewModel mallHomeRawViewModel = new MallHomeRawViewModel();
                mallHomeRawViewModel.setOrder(getOrder(rawDataModel));
                mallHomeRawViewModel.setName(getName(rawDataModel));
                // An unrecognized or null style string gives a null style.
                mallHomeRawViewModel.setStyle(getStyle(rawDataModel));
                mallHomeRawViewModel.setId(getId(rawDataModel));
                mallHomeRawViewModel.setItems(getItems(rawDataModel));
                mallHomeRawViewModel.setType(getType(rawDataModel));

                mallHomeRawViewModelList.add(mallHomeRawViewModel);
            }
        }

        // Products are copied in server order without sorting or filtering.
        for (MallHomeProductModel productModel : mallHomeProductModelList) {
            MallHomeProductViewModel mallHomeProductViewModel = new MallHomeProductViewModel();
            mallHomeProductViewModel.setpId(getProductId(productModel));
            mallHomeProductViewModel.setpName(getProductName(productModel));

            mallHomeProductViewModelList.add(mallHomeProductViewModel);
        }
    }

    private static String getProductId(MallHomeProductModel model) {
        return model.getpId();
    }

    private static String getProductName(MallHomeProductModel model) {
        return model.getpName();
    }

    /**
     * Converts each item of a row, in order, into a new list; convertMallHomeData calls it only
     * for rows whose items are non-null and non-empty.
     */
    public static List<MallHomeRawItemViewModel> getItems(MallHomeRawDataModel model) {
        List<MallHomeRawItemDataModel> itemDataModelList = model.getItems();
        List<MallHomeRawItemViewModel> mallHomeRawItemViewModelList
                = new ArrayList<MallHomeRawItemViewModel>();

        for (MallHomeRawItemDataModel itemDataModel : itemDataModelList) {
            MallHomeRawItemViewModel mallHomeRawItemViewModel = new MallHomeRawItemViewModel();
            mallHomeRawItemViewModel.setImage(getImage(itemDataModel));
            mallHomeRawItemViewModel.setOpenurl(getOpenurl(itemDataModel));
            mallHomeRawItemViewModel.setPcId(getPcId(itemDataModel));
            mallHomeRawItemViewModel.setPcName(getPcName(itemDataModel));
            mallHomeRawItemViewModel.setPriceCost(getPriceCost(itemDataModel));
            mallHomeRawItemViewModel.setMolistImage(getMolistImage(itemDataModel));
            mallHomeRawItemViewModel.setMohomercImage(getMohomercImage(itemDataModel));
            mallHomeRawItemViewModel.setProductType(getProductType(itemDataModel));
            mallHomeRawItemViewModel.setId(getIdItemView(itemDataModel));
            mallHomeRawItemViewModel.setCreatedAt(getCreatedAt(itemDataModel));
            mallHomeRawItemViewModel.setUpdatedAt(getUpdatedAt(itemDataModel));
            mallHomeRawItemViewModel.setFengjinVisible(getFengjinVisible(itemDataModel));

            mallHomeRawItemViewModelList.add(mallHomeRawItemViewModel);
        }

        return mallHomeRawItemViewModelList;
    }
    //-----------------------------------------------------------------
    //---------------------MallHomeRaw*

    public static int getOrder(MallHomeRawDataModel model) {
        return model.getOrder();
    }

    public static String getName(MallHomeRawDataModel model) {
        return model.getName();
    }

    /**
     * Delegates to the enum's string lookup, so the server style must match a constant's style
     * text exactly, such as "BIG_PIC".
     */
    public static MallRowStyle getStyle(MallHomeRawDataModel model) {
        return MallRowStyle.getMallRowStyleByStyleString(model.getStyle());
    }

    public static int getId(MallHomeRawDataModel model) {
        return model.getId();
    }

    public static int getType(MallHomeRawDataModel model) {
        return model.getType();
    }
    //---------------------MallHomeRaw*
    //-----------------------------------------------------------------
    //---------------------MallHomeRawItemDataModel*

    public static int getFengjinVisible(MallHomeRawItemDataModel model) {
        // Trims before comparing, so " feng " gives VISIBLE while "Feng" or null gives GONE; the
        // match is case-sensitive.
        if (model.getProductType() != null && model.getProductType().trim().equals("feng")) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public static String getPcId(MallHomeRawItemDataModel model) {
        return model.getPcId();
    }

    public static String getPcName(MallHomeRawItemDataModel model) {
        return model.getPcName();
    }

    public static String getPriceCost(MallHomeRawItemDataModel model) {
        // Formats the numeric cost with the shared number format and returns text rather than a
        // number.
        return FormatUtils.getNumberFormat().format(model.getPriceCost());
    }

    public static String getMolistImage(MallHomeRawItemDataModel model) {
        return model.getMolistImage();
    }

    public static String getMohomercImage(MallHomeRawItemDataModel model) {
        return model.getMohomercImage();
    }

    public static String getProductType(MallHomeRawItemDataModel model) {
        return model.getProductType();
    }

    public static int getIdItemView(MallHomeRawItemDataModel model) {
        return model.getId();
    }

    public static String getCreatedAt(MallHomeRawItemDataModel model) {
        return model.getCreatedAt();
    }

    public static String getUpdatedAt(MallHomeRawItemDataModel model) {
        return model.getUpdatedAt();
    }


    public static String getImage(MallHomeRawItemDataModel model) {
        return model.getImage();
    }

    public static String getOpenurl(MallHomeRawItemDataModel model) {
        return model.getOpenurl();
    }

}
