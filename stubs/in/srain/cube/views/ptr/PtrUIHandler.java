// Stand-in for the load-more fork of ultra-pull-to-refresh that this app uses (in.srain.cube.views.ptr.PtrUIHandler):
// a header or footer view that follows the pull; onUIRefreshComplete tells whether the header (or the footer) finished.
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {

    /** Back at rest: nothing pulled, nothing loading. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull starts from rest. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** Released far enough: loading begins. */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** Loading ended (refreshComplete); isHeader tells whether it was a refresh rather than a load-more. */
    void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader);

    /** The pulled distance changed; status is one of PtrFrameLayout.PTR_STATUS_*. */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
