/*
 * Holds per-page trace state for analytics: a page name, a trace id and a disabled flag. Both
 * event keys are rebuilt from the current page on every getter call, so changing the page changes
 * all later keys.
 */
package com.garvifen.mobile.crowdfunding.manager;

public class UmsAopParam {

	private static final String EVENT_SUFIX_VIEW_LOADED = "_view_loaded";
	private static final String EVENT_SUFIX_API_RETURNED = "_api_returned";
	private String traceId;
	private String page;

	private String keyEventViewRender;
	private String keyEventAPIReturned;
	private boolean disabled = false;

	public UmsAopParam(final String page) {
		setPage(page);
	}

	public String getPage() {
		return page;
	}

	public void setPage(final String page) {
		this.page = page;
	}

	public String getTraceId() {
		return traceId;
	}

	public void setTraceId(final String traceId) {
		this.traceId = traceId;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(final boolean disabled) {
		this.disabled = disabled;
	}

	public String getKeyEventViewRender() {
		keyEventViewRender = getPage() + EVENT_SUFIX_VIEW_LOADED;
		return keyEventViewRender;
	}

	public String getKeyEventAPIReturned() {
		keyEventAPIReturned = getPage() + EVENT_SUFIX_API_RETURNED;
		return keyEventAPIReturned;
	}

	/**
	 * Joins both event keys and the path with no separator. For example, page "home" and "/list"
	 * give home_view_loadedhome_api_returned/list.
	 */
	public String getApiEventLogKey(final String apiPath) {
		return getKeyEventViewRender() + getKeyEventAPIReturned() + apiPath;
	}
}
