/*
 * Holds one integral order as plain bean fields plus string constants for the order status codes.
 * Getters return the stored values unchanged with no conversion or defaults, so unset String
 * fields read as null while orderDate, shippingDate and quantity read as 0. The constants use the
 * same codes "-1" to "5" that MyMallModelConverter compares when choosing status text, color and
 * action.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.model.DataModel;

public class IntegralOrderItemDataModel extends DataModel {
    /**
     * Status codes are Strings, so comparisons need equals rather than ==. setOrderStatus accepts
     * any value, so nothing in this class ties orderStatus to this set.
     */
    public static final String ORDER_SUCCESS = "1";
    public static final String ORDER_FAILURE = "0";
    public static final String ORDER_CANCEL = "-1";
    public static final String ORDER_PAY = "2";
    public static final String ORDER_PAY_PENDING = "5";
    public static final String ORDER_SHIPMENT = "3";
    public static final String ORDER_FINISH = "4";
    
    private String orderId;
    private String orderNumber;
    /**
     * Holds the raw status code, e.g. "3" for ORDER_SHIPMENT; the setter does not validate it.
     */
    private String orderStatus ;
    /**
     * orderDate and shippingDate are longs, while ids, numbers and point values are Strings; this
     * class defines no unit for the dates.
     */
    private long orderDate;
    private String deliveryName;
    private String deliveryMobile;
    private String deliveryAddress;
    private String merchantFullName;
    private String shippingCompany;
    private String shippingNumber;
    private long shippingDate;
    private String productId;
    private String pcName;
    private String mobileName;
    private String pcImgPath;
    private String mobileImgPath;
    private String moHomercImage;
    private String isShipping;
    /**
     * pointsNeeded and total_points are kept as Strings, so consumers must parse them before doing
     * arithmetic or number formatting.
     */
    private String pointsNeeded;
    /**
     * An int, so it reads 0 when never set.
     */
    private int quantity;
    private String total_points;
    private String eventId;
    private String smsFlag;
    private String topCatName;

    public String getMoHomercImage() {
        return moHomercImage;
    }
    public void setMoHomercImage(String moHomercImage) {
        this.moHomercImage = moHomercImage;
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

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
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

    public long getShippingDate() {
        return shippingDate;
    }

    public void setShippingDate(long shippingDate) {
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

    public String getPcImgPath() {
        return pcImgPath;
    }

    public void setPcImgPath(String pcImgPath) {
        this.pcImgPath = pcImgPath;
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

    /**
     * Returns the int directly; a label built by string concatenation gets its decimal form, e.g.
     * 2 becomes "2".
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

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
}
