/*
 * Download states as distinct single-bit int values 1, 2, 4, 8 and 16, matched against
 * DownloadInfo's status.
 */
package com.garvifen.mobile.common.download;

public enum DownloadStatus {
	STATUS_PENDING(1 << 0), STATUS_RUNNING(1 << 1), STATUS_PAUSED(1 << 2), STATUS_SUCCESSFUL(
			1 << 3), STATUS_FAILED(1 << 4);
	private int value;

	private DownloadStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
	

}
