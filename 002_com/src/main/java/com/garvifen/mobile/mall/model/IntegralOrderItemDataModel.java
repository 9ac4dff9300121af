/*
 * Plain holder for one points-mall order, with each field read and written through its own getter
 * and setter and no checks. It keeps delivery contact details, product names and images for mobile
 * and PC, order status, shipping data and point amounts; the block comment beneath lists most
 * fields with type and meaning, and total_points is kept beyond that list.
 */
package com.garvifen.mobile.mall.model;

public class IntegralOrderItemDataModel {
/*	deliveryAddress	string	输入：收货地址
	deliveryMobile	string	输入：收货人手机
	deliveryName	string	输入：收货人姓名
	eventId	string	订单批次号
	isShipping	string	订单是否已经发货 【1/0】
	merchantFullName	string	商户名称
	moHomercImage	string	订单商品Image
	mobileImgPath	string	订单商品页Image
	mobileName	string	订单产品（Mobile形式）名称
	orderDate	long	下单时间
	orderId	string	订单编号
	orderNumber	string	订单编号
	orderStatus	string	订单状态
	pcImgPath	string	检查页Image
	pcName	string	订单商品（PC形式）名称
	pointsNeeded	string	订单商品所需积分
	productId	string	订单商品编号
	quantity	int	订单商品数量
	shippingCompany	string	配送公司
	shippingDate	long	配送时间
	shippingNumber	string	物流订单号
	smsFlag	string	短信状态
	topCatName	string	商户名称  */

	public final static String ORDER_FAILURE= "0";// 兑换失败
	/**
	 * The status codes are String constants, so orderStatus must be compared with equals and not
	 * ==; ORDER_FAILURE with "0" is declared just above, and ORDER_CANCEL holds the one negative
	 * code.
	 */
	public final static String ORDER_SUCCESS= "1";// 兑换成功
	public final static String ORDER_PAY= "2";// 扣款成功
	public final static String ORDER_SHIPMENT= "3";// 商品出库
	public final static String ORDER_FINISH= "4";// 签收成功
	public final static String ORDER_PAY_PENDING= "5";// 等待扣款
	public final static String ORDER_CANCEL= "-1";// 失败返回
	
	/**
	 * The three delivery fields hold the receiver's address, phone and name as entered; none of
	 * them are validated here.
	 */
	private String deliveryAddress;
	private String deliveryMobile;
	private String deliveryName;
	private String eventId;
	/**
	 * A string flag, "1" or "0" per the block comment, not a boolean, so test it with equals("1").
	 */
	private String isShipping;
	private String merchantFullName;
	/**
	 * moHomercImage, mobileImgPath and pcImgPath are single strings here, unlike the image arrays
	 * and lists in the mall models.
	 */
	private String moHomercImage;
	private String mobileImgPath;
	private String mobileName;
	/**
	 * orderDate and shippingDate are long time values; both read 0 when never set, so a 0 means no
	 * date was given.
	 */
	private long orderDate;
	private String orderId;
	/**
	 * Stored independently of orderId, though the block comment describes both as the order
	 * number; neither is derived from the other.
	 */
	private String orderNumber;
	private String orderStatus;
	private String pcImgPath;
	private String pcName;
	/**
	 * Kept as a string, unlike the numeric point fields in the buy and summary models, so parse it
	 * before any arithmetic.
	 */
	private String pointsNeeded;
	private String productId;
	/**
	 * The only int field; 0 when no quantity was set.
	 */
	private int quantity;
	private String shippingCompany;
	private long shippingDate;
	private String shippingNumber;
	/**
	 * An opaque status string; this class defines no values for it.
	 */
	private String smsFlag;
	private String topCatName;
	/**
	 * The one underscore-named field, read and written through getTotal_points and
	 * setTotal_points; it is a string like pointsNeeded.
	 */
	private String total_points;
	public String getDeliveryAddress() {
		return deliveryAddress;
	}
	public String getDeliveryMobile() {
		return deliveryMobile;
	}
	public String getDeliveryName() {
		return deliveryName;
	}
	public String getEventId() {
		return eventId;
	}
	public String getIsShipping() {
		return isShipping;
	}
	public String getMerchantFullName() {
		return merchantFullName;
	}
	public String getMoHomercImage() {
		return moHomercImage;
	}
	public String getMobileImgPath() {
		return mobileImgPath;
	}
	public String getMobileName() {
		return mobileName;
	}
	public long getOrderDate() {
		return orderDate;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getPcImgPath() {
		return pcImgPath;
	}
	public String getPcName() {
		return pcName;
	}
	public String getPointsNeeded() {
		return pointsNeeded;
	}
	public String getProductId() {
		return productId;
	}
	public int getQuantity() {
		return quantity;
	}
	public String getShippingCompany() {
		return shippingCompany;
	}
	public long getShippingDate() {
		return shippingDate;
	}
	public String getShippingNumber() {
		return shippingNumber;
	}
	public String getSmsFlag() {
		return smsFlag;
	}
	public String getTopCatName() {
		return topCatName;
	}
	public String getTotal_points() {
		return total_points;
	}
	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}
	public void setDeliveryMobile(String deliveryMobile) {
		this.deliveryMobile = deliveryMobile;
	}
	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public void setIsShipping(String isShipping) {
		this.isShipping = isShipping;
	}
	public void setMerchantFullName(String merchantFullName) {
		this.merchantFullName = merchantFullName;
	}
	public void setMoHomercImage(String moHomercImage) {
		this.moHomercImage = moHomercImage;
	}
	public void setMobileImgPath(String mobileImgPath) {
		this.mobileImgPath = mobileImgPath;
	}
	public void setMobileName(String mobileName) {
		this.mobileName = mobileName;
	}
	public void setOrderDate(long orderDate) {
		this.orderDate = orderDate;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setPcImgPath(String pcImgPath) {
		this.pcImgPath = pcImgPath;
	}
	public void setPcName(String pcName) {
		this.pcName = pcName;
	}
	public void setPointsNeeded(String pointsNeeded) {
		this.pointsNeeded = pointsNeeded;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setShippingCompany(String shippingCompany) {
		this.shippingCompany = shippingCompany;
	}
	public void setShippingDate(long shippingDate) {
		this.shippingDate = shippingDate;
	}
	public void setShippingNumber(String shippingNumber) {
		this.shippingNumber = shippingNumber;
	}
	public void setSmsFlag(String smsFlag) {
		this.smsFlag = smsFlag;
	}
	public void setTopCatName(String topCatName) {
		this.topCatName = topCatName;
	}
	public void setTotal_points(String total_points) {
		this.total_points = total_points;
	}
	

}
