// Stand-in for Weex's com.taobao.weex.ui.component.NestedContainer (see WXSDKInstance): a component that holds a
// nested page. The stand-in renders no components, so none is ever made.
package com.taobao.weex.ui.component;

public interface NestedContainer {
}
