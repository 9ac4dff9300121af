/*
 * Response wrapper with public success and error fields and one VMRXiaohjUploadInfo record in
 * data.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

public class DMRXiaohjPublishInfo {
    public boolean success;
    public Object error;
    public VMRXiaohjUploadInfo data;
}
