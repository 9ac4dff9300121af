/*
 * Holds a single image string in listProjectImage, with a getter, a setter and toString.
 * DMXiaohjUploadInfoData, by contrast, keeps its images as a String array.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

public class DMListProjectImage  {
    /**
     * 图片字符串
     */
    private String listProjectImage;

    public String getListProjectImage() {
        return listProjectImage;
    }

    public void setListProjectImage(String listProjectImage) {
        this.listProjectImage = listProjectImage;
    }

    @Override
    public String toString() {
        return "DMListProjectImage{" +
                "listProjectImage='" + listProjectImage + '\'' +
                '}';
    }
}
