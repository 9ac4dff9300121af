package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Content of the dialog shown after an account is opened: two offers, each an image and a link.
 */
public class DMFundOpenSuccessDialog extends DataModel {
	private String title;
	private String url1;
	private String url2;
	private String imgSrc1;
	private String imgSrc2;

	public String getTitle() {
		return title;
	}

	public String getUrl1() {
		return url1;
	}

	public String getUrl2() {
		return url2;
	}

	public String getImgSrc1() {
		return imgSrc1;
	}

	public String getImgSrc2() {
		return imgSrc2;
	}
}
