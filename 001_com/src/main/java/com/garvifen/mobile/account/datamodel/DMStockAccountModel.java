/*
 * Model whose public fields mirror a nested data object: status, account number, ftUserName, a
 * steps list with a current step, an AccountInfo block and two reason lists. Each Reason holds an
 * order and a list of ReasonDetail entries with code, title and text, and each FtReason pairs a
 * code with a message. All fields are public and read directly, with no accessors.
 */
package com.garvifen.mobile.account.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMStockAccountModel extends ObjectErrorDetectableModel {
	
	public DataBean data;

	public class DataBean extends DataModel {
		public String status;
		public String accountNum;
		public String ftUserName;
		public List<Integer> steps;
		public int step;
		public AccountInfo info;
		public List<Reason> reasons;
		public List<FtReason> ftReasons;

		public class AccountInfo {
			public String remark;
			public int level;
			public int count;
			public String url;
			public String imageUrl;
			public String iconUrl;
			public int sortOrder;
			public int rating;
			public int flag;
			public String note;
			public String code;
			/**
			 * These fields are Integer rather than int, so a value that is never set stays null
			 * instead of 0.
			 */
			public Integer amount;
			public String date;
			public String time;
			public String description;
			public String label;
			public String tip;
			public int width;
			public int height;
			public Integer minValue;
			public Integer maxValue;
			public Integer defaultValue;
			public int priority;
			public String extra;
			public String title;
			public String subtitle;
			public String detail;
		}

		public class Reason {
			public int order;
			public List<ReasonDetail> details;

			public class ReasonDetail {
				public int code;
				public String title;
				public String text;
			}
		}

		public class FtReason {
			public String code;
			public String message;
		}
	}
}
