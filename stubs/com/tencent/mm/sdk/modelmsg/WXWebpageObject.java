// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXWebpageObject: a shared web page (its URL).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
