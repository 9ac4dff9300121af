/*
 * Holds one points-mall order record as plain strings: the order itself, the redeemed product and
 * its category and images, the recipient, and the shipment. Every field is a String, including
 * quantity, points, dates and flags, so any parsing is left to the code that reads them. Each
 * field has one getter and one setter. None of them trims, validates or copies, so null and empty
 * strings are stored and returned unchanged.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class MyMallOrderDataModel extends StringErrorDetectableModel {

	private String shippingCompany; // 快递公司
	private String eventId; // 活动ID
	private String orderId; // 订单id
	/**
	 * Has no meaning attached here; like the others it is stored as raw text.
	 */
	private String smsFlag;
	private String orderNumber; // 订单号
	/**
	 * A string rather than a boolean, so nothing here limits it to a yes/no value; readers must
	 * compare it to whatever text the server sends.
	 */
	private String isShipping; // 是否需要显示物流
	private String deliveryAddress; // 收货地址
	private String orderStatus; // 状态
	/**
	 * The only underscore-named field; its accessors keep that spelling (getTotal_points,
	 * setTotal_points), so renaming the field means renaming them too.
	 */
	private String total_points; // 所消耗的积分
	private String merchantFullName;
	private String productId; // 产品ID
	/**
	 * Kept separately from total_points and quantity; this class never relates the three values or
	 * checks that they agree.
	 */
	private String pointsNeeded; // 商品所需积分
	private String orderDate; // 兑换日期
	private String deliveryMobile; // 收货人电话
	/**
	 * Used as it stands by getMoHomercImage and setMoHomercImage; nothing here gives it a meaning.
	 */
	private String moHomercImage;
	private String pcImgPath; // 网络商品图片
	private String pcName; // 网络商品分类名称
	private String mobileName; // 移动商品分类名称
	private String topCatName; // 商品分类名称
	/**
	 * Held as text, so a non-numeric or empty value is accepted without error.
	 */
	private String quantity; // 商品兑换数量
	private String mobileImgPath; // 移动商品图片
	private String shippingDate; // 发货时间
	private String deliveryName; // 收货人
	private String shippingNumber; // 快递单号

	/**
	 * The accessors below are not in field order. Each one just reads or writes its field.
	 */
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
	 * The accessor name follows the field's underscore spelling rather than camel case.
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
