package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

/**
 * Investment portfolio of a fund: its top stocks and bonds and its asset allocation.
 */
public class DMRinvestCombine extends ObjectErrorDetectableModel {
	private DMinvestCombine data;

	public DMinvestCombine getData() {
		return data;
	}

	public static class DMinvestCombine extends DataModel {
		private List<Stock> topStocks;
		private List<Stock> topBonds;
		private List<Asset> assets;
		private String updateTime;
		private Double assetTotal;

		public List<Stock> getTopStocks() {
			return topStocks;
		}

		public List<Stock> getTopBonds() {
			return topBonds;
		}

		public List<Asset> getAssets() {
			return assets;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public Double getAssetTotal() {
			return assetTotal;
		}

		/**
		 * One held stock or bond (rate in percent). The screen also uses it for its own header,
		 * title and no-data rows, marked by the three flags.
		 */
		public static class Stock extends DataModel {
			private String name;
			private String code;
			private double rate;
			private boolean isHeader;
			private boolean isTitle;
			private boolean noData;
			private String title;
			private String instructions;

			public String getName() {
				return name;
			}

			public String getCode() {
				return code;
			}

			public double getRate() {
				return rate;
			}

			public boolean isHeader() {
				return isHeader;
			}

			public void setIsHeader(boolean isHeader) {
				this.isHeader = isHeader;
			}

			public boolean isTitle() {
				return isTitle;
			}

			public void setIsTitle(boolean isTitle) {
				this.isTitle = isTitle;
			}

			public boolean isNoData() {
				return noData;
			}

			public void setNoData(boolean noData) {
				this.noData = noData;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getInstructions() {
				return instructions;
			}

			public void setInstructions(String instructions) {
				this.instructions = instructions;
			}
		}

		/**
		 * One asset class and its share of the fund in percent.
		 */
		public static class Asset extends DataModel {
			private String name;
			private float rate;

			public String getName() {
				return name;
			}

			public float getRate() {
				return rate;
			}
		}
	}
}
