/*
 * Models a list of stock order rows read from JSON by Gson, on top of the error-detecting base
 * model. The outer object only carries the data list. Each StockOrderItem maps server keys onto
 * fields through SerializedName, and alternate names let one field take its value from differently
 * named keys in different responses. The Expose marks only matter when the Gson instance is built
 * to skip fields without that annotation; then only the marked fields are read and written.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VMAssetStockListItem extends ObjectErrorDetectableModel {

	/**
	 * Fixed value for Java serialization of this outer model, so stored instances stay readable
	 * while the class layout stays compatible.
	 */
	private static final long serialVersionUID = 7210114543882905249L;
	/**
	 * Null until set or filled from the JSON data key.
	 */
	private List<StockOrderItem> data;
	
	public List<StockOrderItem> getData() {
		return data;
	}
	public void setData(List<StockOrderItem> data) {
		this.data = data;
	}

	/**
	 * One order row; its JSON keys are the SerializedName values, so a field can be renamed in
	 * Java without changing the wire format, but the annotation value must match the server key.
	 */
	public class StockOrderItem {
		@SerializedName("order_id")
		private String orderId;

		/**
		 * Reads either status or status_category; on output Gson always writes status.
		 */
		@SerializedName(value = "status", alternate = { "status_category" })
		private String status;

		@Expose
		@SerializedName("symbol")
		private String symbol;

		@SerializedName("name")
		private String name;

		
		@Expose
		@SerializedName("transaction")
		private String transaction;
		
		@Expose
		@SerializedName("price_type")
		private String priceType;
		
		/**
		 * Accepts shares, order_qty or quantity, kept as text rather than a number.
		 */
		@Expose
		@SerializedName(value = "shares", alternate = {"order_qty", "quantity"})
		private String shares;
		
		/**
		 * Falls back to the currentPrice key when limit_price is absent from the response.
		 */
		@Expose
		@SerializedName(value = "limit_price", alternate = {"currentPrice"})
		private String limitPrice;
		
		/**
		 * An int, unlike the String quantity above, so an absent filled or exe_qty key leaves 0
		 * rather than null.
		 */
		@SerializedName(value = "filled", alternate = {"exe_qty"})
		private int filled;

		/**
		 * Float fields like this one default to 0.0 when the key is missing, so a missing value
		 * and a real zero look the same.
		 */
		@SerializedName("avg_exe_price")
		private float avgExePrice;

		/**
		 * Integer status kept apart from the string status field above; both can be set at once.
		 */
		@SerializedName("localstatus")
		private int localStatus;

		@SerializedName("enter_time")
		private String enterTime;

		@SerializedName("exe_price")
		private String exePrice;

		/**
		 * Same zero default as avgExePrice applies here and to gainloss.
		 */
		@SerializedName("gainloss_percent")
		private float gainlossPercent;

		@SerializedName("gainloss")
		private float gainloss;

		@SerializedName("market_value")
		private String marketValue;

		@SerializedName("unit_cost")
		private String unitCost;
		/**
		 * No SerializedName, so the JSON keys are the field names reserved1, reserved2 and
		 * reserved3.
		 */
		@Expose
		private String reserved1;

		@Expose
		private String reserved2;

		@Expose
		private String reserved3;

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getSymbol() {
			return symbol;
		}

		public void setSymbol(String symbol) {
			this.symbol = symbol;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTransaction() {
			return transaction;
		}

		public void setTransaction(String transaction) {
			this.transaction = transaction;
		}

		public String getPriceType() {
			return priceType;
		}

		public void setPriceType(String priceType) {
			this.priceType = priceType;
		}

		public String getShares() {
			return shares;
		}

		public void setShares(String shares) {
			this.shares = shares;
		}

		public String getLimitPrice() {
			return limitPrice;
		}

		public void setLimitPrice(String limitPrice) {
			this.limitPrice = limitPrice;
		}

		public int getFilled() {
			return filled;
		}

		public void setFilled(int filled) {
			this.filled = filled;
		}

		public float getAvgExePrice() {
			return avgExePrice;
		}

		public void setAvgExePrice(float avgExePrice) {
			this.avgExePrice = avgExePrice;
		}

		public int getLocalStatus() {
			return localStatus;
		}

		public void setLocalStatus(int localStatus) {
			this.localStatus = localStatus;
		}

		public String getEnterTime() {
			return enterTime;
		}

		public void setEnterTime(String enterTime) {
			this.enterTime = enterTime;
		}

		public String getExePrice() {
			return exePrice;
		}

		public void setExePrice(String exePrice) {
			this.exePrice = exePrice;
		}

		public float getGainlossPercent() {
			return gainlossPercent;
		}

		public void setGainlossPercent(float gainlossPercent) {
			this.gainlossPercent = gainlossPercent;
		}

		public float getGainloss() {
			return gainloss;
		}

		public void setGainloss(float gainloss) {
			this.gainloss = gainloss;
		}

		public String getMarketValue() {
			return marketValue;
		}

		public void setMarketValue(String marketValue) {
			this.marketValue = marketValue;
		}

		public String getUnitCost() {
			return unitCost;
		}

		public void setUnitCost(String unitCost) {
			this.unitCost = unitCost;
		}

		public String getReserved1() {
			return reserved1;
		}

		public void setReserved1(String reserved1) {
			this.reserved1 = reserved1;
		}

		public String getReserved2() {
			return reserved2;
		}

		public void setReserved2(String reserved2) {
			this.reserved2 = reserved2;
		}

		public String getReserved3() {
			return reserved3;
		}

		public void setReserved3(String reserved3) {
			this.reserved3 = reserved3;
		}

	}

}
