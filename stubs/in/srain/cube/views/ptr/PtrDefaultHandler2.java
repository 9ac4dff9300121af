// Stand-in for the load-more fork of ultra-pull-to-refresh (in.srain.cube.views.ptr.PtrDefaultHandler2): also allows
// a load-more when the content is scrolled to its bottom.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(frame, content, footer);
    }

    /** True when the content is scrolled to its bottom (or there is none). */
    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content == null || !content.canScrollVertically(1);
    }
}
