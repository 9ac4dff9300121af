// Stand-in for Weex's com.taobao.weex.WXSDKInstance, written from the app's calls. Weex runs its JS bundles on a
// native JS engine that cannot load in this JVM, so no page is laid out: rendering a bundle gives the listener an
// empty root view and reports success; rendering without a bundle reports an exception.
package com.taobao.weex;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.NestedContainer;

import java.util.Map;

public class WXSDKInstance {

    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }

    private final Context context;
    private IWXRenderListener renderListener;
    private NestedInstanceInterceptor nestedInstanceInterceptor;
    private String template;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void setNestedInstanceInterceptor(NestedInstanceInterceptor interceptor) {
        this.nestedInstanceInterceptor = interceptor;
    }

    /** The bundle last rendered. */
    public String getTemplate() {
        return template;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       int width, int height, WXRenderStrategy flag) {
        this.template = template;
        if (renderListener == null) {
            return;
        }
        if (TextUtils.isEmpty(template)) {
            renderListener.onException(this, "wx_create_instance_error", "no bundle for " + pageName);
            return;
        }
        renderListener.onViewCreated(this, new FrameLayout(context));
        renderListener.onRenderSuccess(this, width, height);
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        renderListener = null;
        nestedInstanceInterceptor = null;
    }
}
