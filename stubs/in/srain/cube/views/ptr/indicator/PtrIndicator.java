// Stand-in for ultra-pull-to-refresh (in.srain.cube.views.ptr.indicator.PtrIndicator): how far the header (or footer)
// is pulled, relative to the distance at which a release starts loading.
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {

    private int currentPos;
    private int offsetToRefresh = 1;

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public void setOffsetToRefresh(int offsetToRefresh) {
        this.offsetToRefresh = Math.max(1, offsetToRefresh);
    }

    /** Pulled distance / distance that starts loading: 1 or more means a release now loads. */
    public float getCurrentPercent() {
        return Math.abs(currentPos) / (float) offsetToRefresh;
    }
}
