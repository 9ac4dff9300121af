/*
 * Instance JavaScript bridge that the loaded page calls by name once it is attached to the
 * WebView. Most @JavascriptInterface methods forward to the WebViewCompat given at construction,
 * which reads the loaded project's fields or opens other screens. When that compat is null, the
 * getters answer an empty string and the void calls do nothing. The int and String overloads of
 * setDocWidth let the page pass its width in either form.
 */
package com.garvifen.mobile.act.impl;

import android.webkit.JavascriptInterface;

import cn.pedant.SafeWebViewBridge.compat.WebViewCompat;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.mobile.App;
import com.garvifen.mobile.util.NetworkState;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;

public class ProjectDescription$GarvifenApp {
	public FundingProjectExt project;
	public WebViewCompat webViewCompat;

	final ProjectDescription description;

	public ProjectDescription$GarvifenApp(ProjectDescription description, WebViewCompat webViewCompat,
			FundingProjectExt fundingProjectExt) {
		this.description = description;
		project = fundingProjectExt;
		this.webViewCompat = webViewCompat;
	}

	@JavascriptInterface
	public void setDocWidth(String docWidth) {
		Logger2.info(ProjectDescription.TAG, (new StringBuilder()).append("width: ")
				.append(docWidth).toString());
		// Forwarded to the compat, which in the activity subtracts 30 and stores the result, e.g.
		// "390" becomes "360".
		webViewCompat.setDocWidth(docWidth);
	}

	@JavascriptInterface
	public void setDocWidth(int docWidth) {
		Logger2.info(ProjectDescription.TAG, (new StringBuilder()).append("width: ")
				.append(docWidth).toString());
		webViewCompat.setDocWidth(docWidth);
	}

	@JavascriptInterface
	public int checkNetWorkState() {
		// Answers 1 when the device has a network connection and 0 otherwise, so the page gets a
		// plain number it can test.
		return !NetworkState.isConnected(App.getInstance().getApplicationContext()) ? 0 : 1;
	}

	@JavascriptInterface
	public void webLog(String msg) {
		// Messages from the page land in the app log under the fixed tag "webLog".
		Logger2.info("webLog", msg);
	}

	@JavascriptInterface
	public void previewImage(final String url, final int cnt) {
		if (webViewCompat != null) {
			webViewCompat.previewImage(url, cnt);
		}
	}

	@JavascriptInterface
	public String getDocumentId() {
		return webViewCompat != null ? webViewCompat.getDocumentId() : "";
	}

	@JavascriptInterface
	public String getProjectId() {
		return webViewCompat != null ? webViewCompat.getProjectId() : "";
	}

	@JavascriptInterface
	public String getTitle() {
		return webViewCompat != null ? webViewCompat.getTitle() : "";
	}

	@JavascriptInterface
	public String getIntroduction() {
		return webViewCompat != null ? webViewCompat.getIntroduction() : "";
	}

	@JavascriptInterface
	public String getDetail() {
		return webViewCompat != null ? webViewCompat.getDetail() : "";
	}

	@JavascriptInterface
	public String getDetailDescription() {
		return webViewCompat != null ? webViewCompat.getDetailDescription()
				: "";
	}

	@JavascriptInterface
	public String getBanner() {
		// Always answers an empty string; no banner value is read.
		return "";
	}

	@JavascriptInterface
	public String getImgJson() {
		return webViewCompat != null ? webViewCompat.getImgJson() : "";
	}

	@JavascriptInterface
	public void openCrowdfundingDetatil(final String projectID) {
		if (webViewCompat != null) {
			webViewCompat.openCrowdfundingDetatil(projectID);
		}
	}

	@JavascriptInterface
	public void openLoanDetail(final String loanID, final String productType) {
		if (webViewCompat != null) {
			webViewCompat.openLoanDetail(loanID, productType);
		}
	}
}
