/*
 * Describes one download task as a serializable set of settings, status and identity fields,
 * filled by constructors, setters or the extras of an Intent. Identity comes from identifyingCode
 * when it is non-blank, otherwise from the url. getKey, isSameTask and equals/hashCode each
 * combine url, groupId and identifyingCode in their own way, so two tasks can match under one and
 * differ under another. Status checks compare against DownloadStatus bit values, and isRegistered
 * looks the url up in the DownloadRegistry singleton.
 */
package com.garvifen.mobile.common.download;

import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadInfo implements Serializable {

	/**
	 * Intent extra names; fromIntent reads the url, identifying code, version code and version
	 * name keys.
	 */
	public static final String KEY_DOWNLOAD_ID = "key_download_id";
	public static final String KEY_DOWNLOAD_URL = "key_download_url";
	public static final String KEY_DOWNLOAD_VERSION_CODE = "key_download_version_code";
	public static final String KEY_DOWNLOAD_VERSION_NAME = "key_download_version_name";
	public static final String KEY_IDENTIFYING_CODE = "key_download_identifying_Code";
	/**
	 * Equals the initial fileId of -1, so callers can compare getFileId() against it to see that
	 * no file id was set.
	 */
	public final static int INVALID_ID = -1;
	private int fileId = -1;
	/**
	 * String fields start as "" rather than null, but constructors, setters and fromIntent can
	 * store null, which is why hasIdentifyingCode and isRegistered check for empty before calling
	 * trim.
	 */
	private String url = "";
	private String title = "";
	private String destination = "";
	private String checksum = "";
	private String identifyingCode = "";
	private String savePath = "";
	private int groupId;
	private int retryCount;
	private int mode;
	private long downloadId;

	private int status;
	private int errorCode;
	private String mimeType = "";
	private String userAgent = "";
	/**
	 * Several settings are ints read as booleans by the has/is methods below, where any non-zero
	 * value means true; wifiOnly and allowRoaming start at 1, so isWifiOnly and hasAllowRoaming
	 * return true for a new instance.
	 */
	private int allowedNetworks = 0;
	private int priority;
	private int wifiOnly = 1;
	private int notificationVisibility = 0;
	private int allowRoaming = 1;
	private int bufferSize = 16;
	private int maxRedirects = 0;
	private int fileType = 0;
	private String referer = "";
	private String authToken = "";
	private String versionCode = "";
	private String versionName = "";

	private boolean stopped = false;

	public DownloadInfo() {
	}

	public DownloadInfo(String url) {
		this.url = url;
	}

	public DownloadInfo(String url, String identifyingCode) {
		this.url = url;
		this.identifyingCode = identifyingCode;
	}

	public DownloadInfo(String url, int groupId, String identifyingCode) {
		this.url = url;
		this.groupId = groupId;
		this.identifyingCode = identifyingCode;
	}

	public DownloadInfo(String url, int groupId) {
		this.url = url;
		this.groupId = groupId;
	}

	public DownloadInfo(String url, String savePath, String versionCode) {
		this.url = url;
		this.savePath = savePath;
		this.versionCode = versionCode;
	}

	public DownloadInfo(int fileId) {
		this.fileId = fileId;
	}



	/**
	 * Returns null for a null intent; a missing extra gives a null field rather than the
	 * empty-string default, because getStringExtra returns null and the value goes straight into
	 * the constructor and setters.
	 */
	public static DownloadInfo fromIntent(Intent intent, int flags,
			int startId) {
		DownloadInfo info = null;
		if (intent != null) {
			String downloadUrl = intent.getStringExtra(KEY_DOWNLOAD_URL);
			String id = intent.getStringExtra(KEY_IDENTIFYING_CODE);
			String versionCode = intent
					.getStringExtra(KEY_DOWNLOAD_VERSION_CODE);
			String versionName = intent
					.getStringExtra(KEY_DOWNLOAD_VERSION_NAME);

			info = new DownloadInfo(downloadUrl, id);
			info.setVersionCode(versionCode);
			info.setVersionName(versionName);
		}
		return info;
	}

	/**
	 * A non-blank identifying code wins; otherwise the url is returned only if the registry
	 * already holds an entry for it; otherwise null, e.g. a code of "  " is blank, so an
	 * unregistered url yields null.
	 */
	public String getKey() {
		if (hasIdentifyingCode()) {
			return identifyingCode;
		} else if (isRegistered()) {
			return url;
		} else {
			return null;
		}

	}

	public boolean isRegistered() {
		// The empty checks come first so a null url never reaches trim or the registry; the lookup
		// uses the untrimmed url.
		boolean b = !TextUtils.isEmpty(getUrl())
				&& !TextUtils.isEmpty(getUrl().trim())
				&& DownloadRegistry.getInstance().get(getUrl()) != null;
		return b;
	}

	public int getFileId() {
		return fileId;
	}

	public boolean isStopped() {
		return stopped;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * Mode 0 counts as normal, and a new instance starts with mode 0.
	 */
	public boolean isModeNormal() {
		return getMode() == 0;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public boolean hasAllowedNetworks() {
		return getAllowedNetworks() != 0;
	}

	public int getAllowedNetworks() {
		return allowedNetworks;
	}

	public void setAllowedNetworks(int allowedNetworks) {
		this.allowedNetworks = allowedNetworks;
	}

	public String getIdentifyingCode() {
		return identifyingCode;
	}

	public void setIdentifyingCode(String identifyingCode) {
		this.identifyingCode = identifyingCode;
	}

	public boolean hasIdentifyingCode() {
		String str = getIdentifyingCode();
		// Blank means null, empty or whitespace only, e.g. "  " returns false.
		return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str.trim());
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public boolean isWifiOnly() {
		return getWifiOnly() != 0;
	}

	public int getWifiOnly() {
		return wifiOnly;
	}

	public void setWifiOnly(int wifiOnly) {
		this.wifiOnly = wifiOnly;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean hasNotificationVisibility() {
		return getNotificationVisibility() != 0;
	}

	public int getNotificationVisibility() {
		return notificationVisibility;
	}

	public void setNotificationVisibility(int notificationVisibility) {
		this.notificationVisibility = notificationVisibility;
	}

	public boolean hasAllowRoaming() {
		return getAllowRoaming() != 0;
	}

	public int getAllowRoaming() {
		return allowRoaming;
	}

	public void setAllowRoaming(int allowRoaming) {
		this.allowRoaming = allowRoaming;
	}

	public int getBufferSize() {
		return bufferSize;
	}

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public boolean hasMaxRedirects() {
		return getMaxRedirects() != 0;
	}

	public int getMaxRedirects() {
		return maxRedirects;
	}

	public void setMaxRedirects(int maxRedirects) {
		this.maxRedirects = maxRedirects;
	}

	public boolean hasFileType() {
		return getFileType() != 0;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public String getReferer() {
		return referer;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public long getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(long downloadId) {
		this.downloadId = downloadId;
	}

	/**
	 * Status is compared by equality with one DownloadStatus bit, so a value with several bits set
	 * matches none of these checks, and neither does the initial status of 0.
	 */
	public boolean isStatusPending() {
		return getStatus() == DownloadStatus.STATUS_PENDING.getValue();
	}

	public boolean isStatusRunning() {
		return getStatus() == DownloadStatus.STATUS_RUNNING.getValue();
	}

	public boolean isStatusPaused() {
		return getStatus() == DownloadStatus.STATUS_PAUSED.getValue();
	}

	public boolean isStatusSuccessful() {
		return getStatus() == DownloadStatus.STATUS_SUCCESSFUL.getValue();
	}

	public boolean isStatusFailed() {
		return getStatus() == DownloadStatus.STATUS_FAILED.getValue();
	}

	// Tasks match by identifying code when set, otherwise by url and a positive group id
	public boolean isSameTask(DownloadInfo taskInfo, int taskGroupId) {
		if (taskInfo == null) {
			return false;
		}

		// When this task has a code, only the codes are compared and url and group id are ignored;
		// a null code on the other task gives false.
		if (hasIdentifyingCode()) {
			return getIdentifyingCode().equals(taskInfo.getIdentifyingCode());
		} 

		String processUrl = getUrl();
		String taskUrl = taskInfo.getUrl();

		// Url matching also needs the other task's groupId to equal taskGroupId and that id to be
		// positive; this task's own groupId is not compared, e.g. equal urls with taskGroupId 0
		// give false.
		boolean isSameStackTask = !TextUtils.isEmpty(processUrl)
				&& !TextUtils.isEmpty(processUrl.trim())
				&& processUrl.equals(taskUrl)
				&& taskInfo.getGroupId() == taskGroupId && taskGroupId > 0;

		return isSameStackTask;
	}

	/**
	 * Returns true when java.net.URL accepts the string, otherwise prints the stack trace and
	 * returns false.
	 */
	private boolean isValidUrl(String url) {
		try {
			new URL(url);
			return true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Combines groupId, url and identifyingCode with the usual multiplier 31, the same fields
		// equals compares, so equal instances hash alike and other settings or status affect
		// neither.
		final int prime = 31;
		int result = 1;
		result = prime * result + groupId;
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		result = prime * result
				+ ((identifyingCode == null) ? 0 : identifyingCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DownloadInfo other = (DownloadInfo) obj;
		// Requires the same class and equal groupId, url and identifyingCode, treating two nulls
		// as equal; unlike isSameTask, a set identifying code does not skip the url and group
		// comparison.
		if (groupId != other.groupId)
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		if (identifyingCode == null) {
			if (other.identifyingCode != null)
				return false;
		} else if (!identifyingCode.equals(other.identifyingCode))
			return false;
		return true;
	}

	
}
