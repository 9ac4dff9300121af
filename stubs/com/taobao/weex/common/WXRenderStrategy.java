// Stand-in for Weex's com.taobao.weex.common.WXRenderStrategy (see WXSDKInstance): how a page is laid out.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
