// Stand-in for the load-more fork of ultra-pull-to-refresh (in.srain.cube.views.ptr.PtrHandler2): a PtrHandler that
// also decides whether the content may be pulled up and starts the load-more.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
