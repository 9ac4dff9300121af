/*
 * Shared registry keeping one UmsAopParam per page name in a HashMap. initPage starts a fresh
 * trace for a page: a new trace id, and an existing entry re-enabled. get returns an existing
 * entry untouched and creates one only on first use. An empty or null page yields no entry.
 */
package com.garvifen.mobile.crowdfunding.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UmsParamManager {

	private static UmsParamManager instance = null;
	public Map<String, UmsAopParam> umsParams = new HashMap<String, UmsAopParam>();

	private UmsParamManager() {
	}

	public static UmsParamManager getInstance() {
		if (instance == null) {
			instance = new UmsParamManager();
		}
		return instance;
	}

	public UmsParamManager initPage(final String page) {
		generateOrUpdateUmsAopParam(page);
		return this;
	}

	public UmsAopParam get(final String page) {
		UmsAopParam umsAopParam = null;
		if (!TextUtils.isEmpty(page) && umsParams != null) {
			umsAopParam = umsParams.get(page);
			if (umsAopParam == null) {
				umsAopParam = generateOrUpdateUmsAopParam(page);
			}
		}
		return umsAopParam;
	}

	private UmsParamManager put(final String key, final UmsAopParam umsAopParam) {
		if (umsParams == null) {
			umsParams = new HashMap<String, UmsAopParam>();
		}
		umsParams.put(key, umsAopParam);
		return this;
	}

	/**
	 * A known page keeps the same object, so anyone holding an earlier reference sees the new
	 * trace id and the cleared disabled flag too.
	 */
	private UmsAopParam generateOrUpdateUmsAopParam(final String page) {
		UmsAopParam umsAopParam = null;
		if (!TextUtils.isEmpty(page)) {
			umsAopParam = umsParams.get(page);
			if (umsAopParam == null) {
				umsAopParam = new UmsAopParam(page);
				umsAopParam.setTraceId(generateTraceId());
			} else {
				umsAopParam.setTraceId(generateTraceId());
				umsAopParam.setDisabled(false);
			}
			put(page, umsAopParam);
		}
		return umsAopParam;
	}

	/**
	 * A new random UUID string on every call.
	 */
	public String generateTraceId() {
		return UUID.randomUUID().toString();
	}

}
