package com.garvifen.mobile.crowdfunding.common;

/**
 * The web page kinds that the host's web screen (WebInfo_) takes, by the code it reads, and the addresses of the
 * little painter's H5 pages under the H5 host.
 */
public enum WebViewType {
    TYPE_NORMAL_WEBPAGE(102);

    private static final String XHJ_PAGES = "re/special/2016/08/";

    private final int type;

    WebViewType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static String getXhjBuy(String h5Host, String projectId) {
        return h5Host + XHJ_PAGES + "littlePainterBuy/" + projectId;
    }

    public static String getXhjJinyuyi(String h5Host) {
        return h5Host + XHJ_PAGES + "littlePainterJinyuyi";
    }

    public static String getXhjSellDesc(String h5Host) {
        return h5Host + XHJ_PAGES + "littlePainterSellDesc";
    }

    public static String getXhjFeedback(String h5Host) {
        return h5Host + XHJ_PAGES + "littlePainterFeedback";
    }

    public static String getJinYuYi(String h5Host) {
        return h5Host + XHJ_PAGES + "jinyuyi";
    }

    public static String getXiaoHuaJiaOtherWorkShareUrl(String workId, String h5Host) {
        return h5Host + XHJ_PAGES + "littlePainterWork/" + workId;
    }
}
