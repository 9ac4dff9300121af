/*
 * Turns a MyMallDataModel response into a MyMallViewModel. convert builds one wrap view model
 * holding a credit view model and an order list, and attaches them to the target first. It then
 * fills the credit fields and appends one order view model per order data model. Most helpers copy
 * a single value; the rest format point amounts through FormatUtils, build labels from Android
 * string resources via the passed Context, or map the order status string to display text, a text
 * color and an action label.
 */
package com.garvifen.mobile.mall.converter;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.common.FormatUtils;
import com.garvifen.mobile.home.utils.ViewModelUtil;
import com.garvifen.mobile.mall.datamodel.MyMallCreditDataModel;
import com.garvifen.mobile.mall.datamodel.MyMallDataModel;
import com.garvifen.mobile.mall.datamodel.MyMallOrderDataModel;
import com.garvifen.mobile.mall.datamodel.MyMallWrapDataModel;
import com.garvifen.mobile.mall.viewmodel.MyMallCreditViewModel;
import com.garvifen.mobile.mall.viewmodel.MyMallOrderViewModel;
import com.garvifen.mobile.mall.viewmodel.MyMallViewModel;
import com.garvifen.mobile.mall.viewmodel.MyMallWrapViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyMallModelConverter {

    /**
     * Fills viewModel in place and returns nothing. The wrap, credit view model and list are
     * attached before any field is read, so an exception part way through leaves viewModel holding
     * a partly filled wrap. A null data, credit or orders value ends in a NullPointerException. An
     * empty orders list yields an empty list, and order view models keep the input order.
     */
    public static void convert(MyMallDataModel dataModel, MyMallViewModel viewModel,Context context) {

        MyMallWrapDataModel data = dataModel.getData();
        MyMallCreditDataModel credit = data.getCredit();
        List<MyMallOrderDataModel> orders = data.getOrders();
        MyMallWrapViewModel wrapViewModel = new MyMallWrapViewModel();
        MyMallCreditViewModel creditViewModel = new MyMallCreditViewModel();
        List<MyMallOrderViewModel> list = new ArrayList<MyMallOrderViewModel>();
        wrapViewModel.setCredit(creditViewModel);
        // The list is attached here and filled in the loop below, so the wrap sees every added
        // order through this same reference.
        wrapViewModel.setOrders(list);
        viewModel.setData(wrapViewModel);
        creditViewModel.setUserId(getCreditUserId(credit));
        creditViewModel.setLevel(getCreditLever(credit));
        creditViewModel.setLevelName(getCreditLevelName(credit));
        creditViewModel.setAvailablePoints(getAvailablePoints(credit));
        for (MyMallOrderDataModel orderDataModel : orders) {
            MyMallOrderViewModel orderViewModel = new MyMallOrderViewModel();
            orderViewModel.setOrderId(getOderId(orderDataModel));
            orderViewModel.setOrderNumber(getOrderNumber(orderDataModel));
            // Status text, text color and next-action label are each derived from the same
            // orderStatus string by separate helpers, so a new status code needs matching branches
            // in getOrderStatus, getStatusTextColor and getOrderNext.
            orderViewModel.setOrderStatus(getOrderStatus(orderDataModel, context));
            orderViewModel.setOrderDate(getOrderDate(orderDataModel));
            orderViewModel.setDeliveryName(getDeliveryName(orderDataModel));
            orderViewModel.setDeliveryMobile(getDeliveryMobile(orderDataModel));
            orderViewModel.setDeliveryAddress(getDeliveryAddress(orderDataModel));
            orderViewModel.setMerchantFullName(getMerchanFullName(orderDataModel));
            orderViewModel.setShippingCompany(getShippingCompany(orderDataModel));
            orderViewModel.setShippingNumber(getShippingNumber(orderDataModel));
            orderViewModel.setShippingDate(getShippingDate(orderDataModel));
            orderViewModel.setProductId(getProductId(orderDataModel));
            orderViewModel.setPcName(getPcName(orderDataModel));
            orderViewModel.setMobileName(getMobileName(orderDataModel));
            orderViewModel.setPcImgPath(getPcImagePath(orderDataModel));
            orderViewModel.setMobileImgPath(getMobileImgPath(orderDataModel));
            orderViewModel.setMoHomercImage(getMoHomercImage(orderDataModel));
            orderViewModel.setIsShipping(getIsShipping(orderDataModel));
            // getPointsNeeded, getTotal_point and getMemberPrice use Double.parseDouble. A null
            // value throws NullPointerException, and a non-numeric one throws
            // NumberFormatException, which stops the whole conversion.
            orderViewModel.setPointsNeeded(getPointsNeeded(orderDataModel));
            orderViewModel.setQuantity(getQunatity(orderDataModel));
            orderViewModel.setTotal_points(getTotal_point(orderDataModel));
            orderViewModel.setEventId(getEventId(orderDataModel));
            orderViewModel.setSmsFlag(getSmsFlag(orderDataModel));
            orderViewModel.setTopCatName(getTopCatName(orderDataModel));
            orderViewModel.setStatusTextColor(getStatusTextColor(orderDataModel));
            orderViewModel.setOrderNext(getOrderNext(orderDataModel,context));
            orderViewModel.setOrderNumberDes(getOrderNumDes(orderDataModel, context));
            orderViewModel.setMemeberPrice(getMemberPrice(orderDataModel, context));
            list.add(orderViewModel);
        }
    }

    private static String getCreditUserId(MyMallCreditDataModel model) {
        return model.getUserId();
    }

    private static String getCreditLever(MyMallCreditDataModel model) {
        return model.getLevel();
    }

    private static String getCreditLevelName(MyMallCreditDataModel model) {
        return model.getLevelName();
    }

    /**
     * Formats the credit balance with the shared number format from FormatUtils; grouping and
     * decimals come from that formatter.
     */
    private static String getAvailablePoints(MyMallCreditDataModel model) {
       return  FormatUtils.getNumberFormat().format(model.getAvailablePoints());
    }

    private static String getOrderNext(MyMallOrderDataModel model,Context context) {
        // Status "-1" or "0" gets the my_mall_redorder string. Every other value, including null
        // or empty, gets my_mall_view_detail. The isEmpty check runs first so equals is never
        // called on null. Example: "3" gives the view-detail label.
        return !TextUtils.isEmpty(model.getOrderStatus())&&(model.getOrderStatus().equals("-1")||model.getOrderStatus().equals("0")) ? context.getString(R.string.my_mall_redorder):context.getString(R.string.my_mall_view_detail);
    }
    /**
     * Returns a color int. Statuses "1", "2" and "3" use #ff6633, and every other code, unknown
     * value, null or empty uses #999999. Each branch passes #999999 as the second argument.
     * Example: "2" resolves to the #ff6633 color.
     */
    private static int getStatusTextColor(MyMallOrderDataModel model){

        if (!TextUtils.isEmpty(model.getOrderStatus())) {
            if (model.getOrderStatus().equals("-1")) {
                return ViewModelUtil.convertHexStringToColorWithDefault("#999999","#999999");//订单取消
            } else if (model.getOrderStatus().equals("0")) {
                return ViewModelUtil.convertHexStringToColorWithDefault("#999999","#999999");//订单失败
            } else if (model.getOrderStatus().equals("1") ||model.getOrderStatus().equals("2") ) {
                return ViewModelUtil.convertHexStringToColorWithDefault("#ff6633","#999999");//等待发货
            } else if (model.getOrderStatus().equals("3") ) {
                return ViewModelUtil.convertHexStringToColorWithDefault("#ff6633","#999999");//已发货 
            } else if (model.getOrderStatus().equals("4") ) {
                return ViewModelUtil.convertHexStringToColorWithDefault("#999999","#999999");//已完成 
            } else if (model.getOrderStatus().equals("5") ) {
                return ViewModelUtil.convertHexStringToColorWithDefault("#999999","#999999");//待付款 
            }else {
                return ViewModelUtil.convertHexStringToColorWithDefault("#999999","#999999");
            }
        } else {
            return ViewModelUtil.convertHexStringToColorWithDefault("#999999","#999999");
        }
    
    }
    /**
     * Joins the my_mall_duihuan_number string, one space and the quantity; a quantity of 3 gives
     * that label followed by " 3".
     */
    private static String getOrderNumDes(MyMallOrderDataModel model, Context context) {
       return context.getString(R.string.my_mall_duihuan_number)+" "+model.getQuantity();
    }

    private static String getOderId(MyMallOrderDataModel model) {
        return model.getOrderId();
    }

    private static String getOrderNumber(MyMallOrderDataModel model) {
        return model.getOrderNumber();
    }

    /**
     * Maps the status code to fixed literal text rather than a string resource, so context is not
     * read here. "1" and "2" share one label, and null, empty and unknown codes get the same text
     * as "0". The "3" and "4" labels end with a space, which any caller comparing the text must
     * match.
     */
    private static String getOrderStatus(MyMallOrderDataModel model,Context context) {
        if (!TextUtils.isEmpty(model.getOrderStatus())) {
            if (model.getOrderStatus().equals("-1")) {
                return "订单取消" ;
            } else if (model.getOrderStatus().equals("0")) {
                return "订单失败" ;
            } else if (model.getOrderStatus().equals("1") ||model.getOrderStatus().equals("2") ) {
                return "等待发货";
            } else if (model.getOrderStatus().equals("3") ) {
                return "已发货 ";
            } else if (model.getOrderStatus().equals("4") ) {
                return "已完成 ";
            } else if (model.getOrderStatus().equals("5") ) {
                return "待付款";
            }else {
                return "订单失败";
            }
        } else {
            return "订单失败";
        }
    }

    private static String getOrderDate(MyMallOrderDataModel model) {
        return model.getOrderDate();
    }

    private static String getDeliveryName(MyMallOrderDataModel model) {
        return model.getDeliveryName();
    }

    private static String getDeliveryMobile(MyMallOrderDataModel model) {
        return model.getDeliveryMobile();
    }

    private static String getDeliveryAddress(MyMallOrderDataModel model) {
        return model.getDeliveryAddress();
    }

    private static String getMerchanFullName(MyMallOrderDataModel model) {
        return model.getMerchantFullName();
    }

    private static String getShippingCompany(MyMallOrderDataModel model) {
        return model.getShippingCompany();
    }

    private static String getShippingNumber(MyMallOrderDataModel model) {
        return model.getShippingNumber();
    }

    private static String getShippingDate(MyMallOrderDataModel model) {
        return model.getShippingDate();
    }

    private static String getProductId(MyMallOrderDataModel model) {
        return model.getProductId();
    }

    private static String getPcName(MyMallOrderDataModel model) {
        return model.getPcName();
    }

    private static String getMobileName(MyMallOrderDataModel model) {
        return model.getMobileName();
    }

    private static String getMobileImgPath(MyMallOrderDataModel model) {
        return model.getMobileImgPath();
    }

    private static String getMoHomercImage(MyMallOrderDataModel model) {
        return model.getMoHomercImage();
    }

    private static String getIsShipping(MyMallOrderDataModel model) {
        return model.getIsShipping();
    }

    private static String getPointsNeeded(MyMallOrderDataModel model) {
        // Parses the points string as a double before formatting, so "1500" becomes 1500.0 and is
        // then rendered by the shared FormatUtils format.
        return  FormatUtils.getNumberFormat().format(Double.parseDouble(model.getPointsNeeded()));
    }

    /**
     * Passed through unformatted, unlike the point fields.
     */
    private static String getQunatity(MyMallOrderDataModel model) {
        return model.getQuantity() ;
    }

    private static String getTotal_point(MyMallOrderDataModel model) {
        // Same parse-then-format path as getPointsNeeded, applied to total_points.
        return  FormatUtils.getNumberFormat().format(Double.parseDouble(model.getTotal_points())) ;
    }

    private static String getEventId(MyMallOrderDataModel model) {
        return model.getEventId();
    }

    private static String getSmsFlag(MyMallOrderDataModel model) {
        return model.getSmsFlag();
    }
    private static String getTopCatName(MyMallOrderDataModel model) {
        return model.getTopCatName();
    }

    private static String getPcImagePath(MyMallOrderDataModel model) {
        return model.getPcImgPath();
    }
    private static String getMemberPrice( MyMallOrderDataModel model,Context context){
        // Builds the member price line from the price label, a space, pointsNeeded parsed and
        // formatted as in getPointsNeeded, then the my_mall_jifen suffix with no space before it.
        // It parses the same string again, so it fails the same way on null or non-numeric input.
        return context.getString(R.string.my_mall_memeber_price_label)+" "+FormatUtils.getNumberFormat().format(Double.parseDouble(model.getPointsNeeded()))+context.getString(R.string.my_mall_jifen);
    }
}
