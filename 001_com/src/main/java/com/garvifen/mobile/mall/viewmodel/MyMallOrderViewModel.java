/*
 * Plain holder for one mall order: order, delivery, shipping, merchant and product details, plus
 * an int colour for the status text. Every field except statusTextColor is a String, stored
 * exactly as assigned, with nothing parsed or checked, so null stays null. Unlike the credit
 * model, no getter is marked @Bindable and no setter raises a change notification. A bound view
 * therefore sees new values only when this object is bound again.
 */
package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class MyMallOrderViewModel extends ViewModel {

    /**
     * orderId, orderNumber and orderNumberDes are set independently; nothing here derives one from
     * another.
     */
    private String orderId;
    private String orderNumber;
    private String orderNumberDes;
    /**
     * Status is free text. Nothing in this class maps it to statusTextColor or orderNext, so a
     * caller that changes the status must update those fields too.
     */
    private String orderStatus;
    private String orderDate;
    private String deliveryName;
    private String deliveryMobile;
    private String deliveryAddress;
    private String merchantFullName;
    private String shippingCompany;
    private String shippingNumber;
    private String shippingDate;
    /**
     * Points and quantity are kept as strings, so any arithmetic needs the caller to parse them
     * and to handle null or non-numeric text.
     */
    private String total_points;
    private String quantity;
    private String moHomercImage;
    private String productId;
    /**
     * The desktop fields pcName and pcImgPath sit beside the mobile fields. No getter falls back
     * from one to the other, so an unset mobile field stays null.
     */
    private String pcName;
    // 存放该商品的手机端名称
    private String mobileName;
    private String pcImgPath;
    //手机端图片路径
    private String mobileImgPath;
    /**
     * A String rather than a boolean, so code that checks shipping has to compare text.
     */
    private String isShipping;

    /**
     * pointsNeeded is separate from total_points; nothing here computes one from the other or from
     * quantity.
     */
    private String pointsNeeded;

    private String eventId;

    private String smsFlag;
    /**
     * The spelling memeberPrice is shared by the field and its accessors, so a rename has to
     * change getMemeberPrice, setMemeberPrice and every caller together.
     */
    private String memeberPrice;


    private String topCatName;

    public String getOrderNumberDes() {
        return orderNumberDes;
    }

    public void setOrderNumberDes(String orderNumberDes) {
        this.orderNumberDes = orderNumberDes;
    }

    public String getOrderNext() {
        return orderNext;
    }

    public void setOrderNext(String orderNext) {
        this.orderNext = orderNext;
    }

    /**
     * Declared after its accessors. Field order does not affect them, because Java resolves fields
     * anywhere in the class body.
     */
    private String orderNext;

    /**
     * Plain int with no default colour, so it reads 0 until setStatusTextColor is called.
     */
    private int statusTextColor;

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public void setStatusTextColor(int statusTextColor) {
        this.statusTextColor = statusTextColor;
    }

    public String getMemeberPrice() {
        return memeberPrice;
    }

    public void setMemeberPrice(String memeberPrice) {
        this.memeberPrice = memeberPrice;
    }


    public String getPcImgPath() {
        return pcImgPath;
    }

    public void setPcImgPath(String pcImgPath) {
        this.pcImgPath = pcImgPath;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryMobile() {
        return deliveryMobile;
    }

    public void setDeliveryMobile(String deliveryMobile) {
        this.deliveryMobile = deliveryMobile;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getMerchantFullName() {
        return merchantFullName;
    }

    public void setMerchantFullName(String merchantFullName) {
        this.merchantFullName = merchantFullName;
    }

    public String getShippingCompany() {
        return shippingCompany;
    }

    public void setShippingCompany(String shippingCompany) {
        this.shippingCompany = shippingCompany;
    }

    public String getShippingNumber() {
        return shippingNumber;
    }

    public void setShippingNumber(String shippingNumber) {
        this.shippingNumber = shippingNumber;
    }

    public String getShippingDate() {
        return shippingDate;
    }

    public void setShippingDate(String shippingDate) {
        this.shippingDate = shippingDate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPcName() {
        return pcName;
    }

    public void setPcName(String pcName) {
        this.pcName = pcName;
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public String getMobileImgPath() {
        return mobileImgPath;
    }

    public void setMobileImgPath(String mobileImgPath) {
        this.mobileImgPath = mobileImgPath;
    }

    public String getIsShipping() {
        return isShipping;
    }

    public void setIsShipping(String isShipping) {
        this.isShipping = isShipping;
    }

    public String getPointsNeeded() {
        return pointsNeeded;
    }

    public void setPointsNeeded(String pointsNeeded) {
        this.pointsNeeded = pointsNeeded;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * The accessor keeps the underscore of its field, so callers must use getTotal_points and
     * setTotal_points exactly as spelled.
     */
    public String getTotal_points() {
        return total_points;
    }

    public void setTotal_points(String total_points) {
        this.total_points = total_points;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getSmsFlag() {
        return smsFlag;
    }

    public void setSmsFlag(String smsFlag) {
        this.smsFlag = smsFlag;
    }

    public String getTopCatName() {
        return topCatName;
    }

    public void setTopCatName(String topCatName) {
        this.topCatName = topCatName;
    }

    public String getMoHomercImage() {
        return moHomercImage;
    }

    public void setMoHomercImage(String moHomercImage) {
        this.moHomercImage = moHomercImage;
    }
}
