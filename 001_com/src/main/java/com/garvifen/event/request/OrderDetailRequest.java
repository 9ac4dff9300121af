package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.ShippingAddress;

public class OrderDetailRequest extends ApiRequest {
    /**
     * Free-form fields are used as given. needInvoice and fee keep their types, and
     * shippingAddressId goes empty because no saved address is referenced.
     */
    public OrderDetailRequest(Context context, String rewardId, String projectId, String address, String mobile, String email, String name, boolean needInvoice, String description, double fee) {
        super(context, context.getString(ApiResources.apiStringKeys.api_reward_address));
        add("projectId", projectId);
        add("name", name);
        add("mobile", mobile);
        add("email", email);
        add("rewardId", rewardId);
        add("address", address);
        add("description", description);
        add("needInvoice", needInvoice);
        add("shippingAddressId", "");
        //rewardId:String;是 奖励Id projectId:String;是 项目Id name:String;是 收货人姓名 mobile:String;是 联系电话 email:String;是 收货人邮箱
        //address:String;是 收货地址 needInvoice:Boolean;否 如需需要发票传 true （true或者false） description:String;否 发票抬头
        add("fee", fee);
    }

    /**
     * Fills the same keys from a saved address: realName to name, contact to mobile, detail to
     * address, plus its id. The address must not be null.
     */
    public OrderDetailRequest(Context context, String rewardId, String projectId, ShippingAddress address, String description, boolean needInvoice, double fee) {
        super(context, context.getString(ApiResources.apiStringKeys.api_reward_address));
        add("projectId", projectId);
        add("name", address.realName);
        add("mobile", address.contact);
        add("email", address.email);
        add("rewardId", rewardId);
        add("address", address.detail);
        add("description", description);
        add("needInvoice", needInvoice);
        add("shippingAddressId", address.id);
        //rewardId:String;是 奖励Id projectId:String;是 项目Id name:String;是 收货人姓名 mobile:String;是 联系电话 email:String;是 收货人邮箱
        //address:String;是 收货地址 needInvoice:Boolean;否 如需需要发票传 true （true或者false） description:String;否 发票抬头
        add("fee", fee);
    }
}
