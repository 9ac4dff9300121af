/*
 * Builds order-list rows for point-exchange orders, appending one view model per record to the
 * caller's list. The order status string picks the label, the button text, whether the button
 * opens order details, the status color and which id the button targets. Price, paid points, image
 * and quantity are copied, with the numbers formatted.
 */
package com.garvifen.mobile.mall.converter;

import android.text.TextUtils;

import com.garvifen.mobile.util.common.FormatUtils;
import com.garvifen.mobile.home.utils.ViewModelUtil;
import com.garvifen.mobile.mall.model.IntegralOrderItemDataModel;
import com.garvifen.mobile.mall.viewmodel.IntegralOrderItenViewModel;

import java.util.List;

public class IntegralOrdersConvert {

    public static void ConvertToIntegralOrderViewModel(List<IntegralOrderItemDataModel> dataModels, List<IntegralOrderItenViewModel> viewModels) {
        for (IntegralOrderItemDataModel dataModel : dataModels) {
            IntegralOrderItenViewModel viewModel = new IntegralOrderItenViewModel();

            if (!TextUtils.isEmpty(dataModel.getMobileName())) {
                viewModel.setTitle(dataModel.getMobileName());
            }

            // Statuses -1 and 0 offer a reorder, target the product id and set isToDetail false; 1
            // through 5 offer details and target the order number. Any other value, such as "6",
            // leaves status, button, target and color unset.
            if (!TextUtils.isEmpty(dataModel.getOrderStatus())) {//订单状态：-1，订单取消  0，订单失败  5：等待付款  1，2：等待发货  3,：已发货  4:已完成
                if (dataModel.getOrderStatus().equals("-1")) {
                    viewModel.setStatus("订单取消");
                    viewModel.setBtnText("重新下单");
                    viewModel.setIsToDetail(false);
                    if (!TextUtils.isEmpty(dataModel.getProductId())) {
                        viewModel.setTarget(dataModel.getProductId());
                    }
                    viewModel.setStatusTextColor(ViewModelUtil.convertHexStringToColorWithDefault("#999999", "#999999"));
                } else if (dataModel.getOrderStatus().equals("0")) {
                    viewModel.setStatus("订单失败");
                    viewModel.setBtnText("重新下单");
                    if (!TextUtils.isEmpty(dataModel.getProductId())) {
                        viewModel.setTarget(dataModel.getProductId());
                    }
                    viewModel.setIsToDetail(false);
                    viewModel.setStatusTextColor(ViewModelUtil.convertHexStringToColorWithDefault("#999999", "#999999"));
                } else if (dataModel.getOrderStatus().equals("1") || dataModel.getOrderStatus().equals("2")) {
                    viewModel.setStatus("等待发货");
                    viewModel.setBtnText("订单详情");
                    viewModel.setIsToDetail(true);
                    if (!TextUtils.isEmpty(dataModel.getOrderNumber())) {
                        viewModel.setTarget(dataModel.getOrderNumber());
                    }
                    // Awaiting shipment and shipped share this color pair, while completed and
                    // awaiting payment use the same pair as the cancelled and failed states.
                    viewModel.setStatusTextColor(ViewModelUtil.convertHexStringToColorWithDefault("#ff6633", "#999999"));
                } else if (dataModel.getOrderStatus().equals("3")) {
                    viewModel.setStatus("已发货");
                    viewModel.setBtnText("订单详情");
                    viewModel.setIsToDetail(true);
                    if (!TextUtils.isEmpty(dataModel.getOrderNumber())) {
                        viewModel.setTarget(dataModel.getOrderNumber());
                    }
                    viewModel.setStatusTextColor(ViewModelUtil.convertHexStringToColorWithDefault("#ff6633", "#999999"));
                } else if (dataModel.getOrderStatus().equals("4")) {
                    viewModel.setStatus("已完成");
                    viewModel.setBtnText("订单详情");
                    viewModel.setIsToDetail(true);
                    if (!TextUtils.isEmpty(dataModel.getOrderNumber())) {
                        viewModel.setTarget(dataModel.getOrderNumber());
                    }
                    viewModel.setStatusTextColor(ViewModelUtil.convertHexStringToColorWithDefault("#999999", "#999999"));
                } else if (dataModel.getOrderStatus().equals("5")) {
                    viewModel.setStatus("待付款");
                    viewModel.setBtnText("订单详情");
                    viewModel.setIsToDetail(true);
                    if (!TextUtils.isEmpty(dataModel.getOrderNumber())) {
                        viewModel.setTarget(dataModel.getOrderNumber());
                    }
                    viewModel.setStatusTextColor(ViewModelUtil.convertHexStringToColorWithDefault("#999999", "#999999"));
                }
            }

            // The points string must parse as a double: "1200" becomes a formatted number inside
            // the member-price label, while a non-numeric string throws NumberFormatException out
            // of the loop, leaving the rows added before it in viewModels.
            if (!TextUtils.isEmpty(dataModel.getPointsNeeded())) {
                viewModel.setPrice("会员价: " + FormatUtils.getNumberFormat().format(Double.parseDouble(dataModel.getPointsNeeded())) + "积分");
            }

            if (!TextUtils.isEmpty(dataModel.getTotal_points())) {
                // The leading space is part of the shown text; only the formatted total is stored,
                // with no unit.
                viewModel.setPayPrice(" " + FormatUtils.getNumberFormat().format(Double.parseDouble(dataModel.getTotal_points())));
            }

            if (!TextUtils.isEmpty(dataModel.getMoHomercImage())) {
                viewModel.setImgUrl(dataModel.getMoHomercImage());
            }

            // Quantity is written even when every other field is empty.
            viewModel.setNum("兑换数量: " + String.valueOf(dataModel.getQuantity()));

            viewModels.add(viewModel);
        }

    }
}
