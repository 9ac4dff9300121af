package com.garvifen.mobile.fund.datamodel;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.fund.order.HomeCmsModule;

import java.util.List;

/**
 * One row of the fund channel page. type picks the row's view (see HomeCmsModule); width, height
 * and rate size its items.
 */
public class DMcmsFundRow extends DataModel {
	private Integer id;
	private Integer type;
	private String title;
	private String brief;
	private String brief_color;
	private String more;
	private String moreurl;
	private double width;
	private double height;
	private double rate;
	private List<DMcmsFundRowItem> items;

	/**
	 * Key of the row on the page: its type and id, so two rows of one type stay apart.
	 */
	public String getIdentify() {
		return type + "_" + id;
	}

	public HomeCmsModule getFundCmsRowType() {
		return type == null ? HomeCmsModule.ROW_TYPE_UNKNOWN : HomeCmsModule.fromId(type);
	}

	/**
	 * The title area shows only when there is a title.
	 */
	public boolean isShowRowTitle() {
		return !TextUtils.isEmpty(title);
	}

	/**
	 * The "more" link shows only when it leads somewhere.
	 */
	public boolean isShowMoreWithUrl() {
		return !TextUtils.isEmpty(moreurl);
	}

	public String getTitle() {
		return title;
	}

	public String getBrief() {
		return brief;
	}

	public String getBrief_color() {
		return brief_color;
	}

	public String getMore() {
		return more;
	}

	public String getMoreurl() {
		return moreurl;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public double getRate() {
		return rate;
	}

	public List<DMcmsFundRowItem> getItems() {
		return items;
	}
}
