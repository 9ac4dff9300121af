/*
 * Exposes a pull-to-refresh layout to React Native as the native component SwipeLayout. When the
 * user pulls, the view's listener dispatches a PtrRefreshEvent for that view id, which is exported
 * as topRefresh and reaches JS as the onRefresh prop. The JS props refreshing, pullingText,
 * refreshingText and readyText are set on the view directly.
 */
package com.garvifen.nativemodule;

import javax.annotation.Nullable;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.garvifen.ui.widget.PullToRefreshView;

import java.util.Map;

public class SwipeRefreshViewManager extends ViewGroupManager<ReactPullToRefreshLayout> {
    @Override
    public String getName() {
        return "SwipeLayout";
    }

    @Override
    protected ReactPullToRefreshLayout createViewInstance(final ThemedReactContext reactContext) {
        return new ReactPullToRefreshLayout(reactContext);
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final ReactPullToRefreshLayout view) {
        super.addEventEmitters(reactContext, view);
        view.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Dispatching through the UIManager event dispatcher routes the event to the JS
                // component that owns this view's tag.
                reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(new PtrRefreshEvent(view.getId()));
            }
        });
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name topRefresh to the JS prop onRefresh; the event must be
        // dispatched under that exact name for the JS handler to be found.
        return MapBuilder.<String, Object>builder().put("topRefresh", MapBuilder.of("registrationName", "onRefresh")).build();
    }

    @ReactProp(name = "refreshing")
    public void setRefreshing(PullToRefreshView view, boolean refreshing) {
        // The pull gesture itself only emits onRefresh, and this prop is how JS sets the view's
        // refreshing state.
        view.setRefreshing(refreshing);
    }

    /**
     * css属性，下拉刷新文字
     *
     * @param view
     * @param pullingText
     */
    @ReactProp(name = "pullingText")
    public void setPullingText(PullToRefreshView view, String pullingText) {
        view.setPullWords(pullingText);
    }

    /**
     * css属性，刷新中的文字
     *
     * @param view
     * @param refreshingText
     */
    @ReactProp(name = "refreshingText")
    public void setRefreshingText(PullToRefreshView view, String refreshingText) {
        view.setRefreshingWords(refreshingText);
    }

    /**
     * css属性，释放刷新的文字
     *
     * @param view
     * @param releaseText
     */
    @ReactProp(name = "readyText")
    public void setReadyText(PullToRefreshView view, String releaseText) {
        view.setReleaseWords(releaseText);
    }

}
