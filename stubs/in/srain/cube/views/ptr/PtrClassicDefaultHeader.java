// Stand-in for ultra-pull-to-refresh (in.srain.cube.views.ptr.PtrClassicDefaultHeader): a plain text header that
// follows the pull (pull / release / refreshing / done) and shows when the list under a key was last updated.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicDefaultHeader extends LinearLayout implements PtrUIHandler {

    private static final String PREFS = "ptr_classic_header_last_update";

    private final TextView title;
    private final TextView lastUpdate;
    private String lastUpdateTimeKey;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        title.setTextColor(Color.DKGRAY);
        lastUpdate = new TextView(context);
        lastUpdate.setTextColor(Color.GRAY);
        lastUpdate.setVisibility(GONE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(lastUpdate, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title.setText("下拉刷新");
    }

    /** The key under which the last update time of this list is kept. */
    public void setLastUpdateTimeKey(String key) {
        lastUpdateTimeKey = key;
    }

    /** Keys the last update time by the object's class name. */
    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateTimeKey(object.getClass().getName());
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void showLastUpdate() {
        long time = lastUpdateTimeKey == null ? 0 : prefs().getLong(lastUpdateTimeKey, 0);
        if (time <= 0) {
            lastUpdate.setVisibility(GONE);
        } else {
            lastUpdate.setVisibility(VISIBLE);
            lastUpdate.setText("上次更新: " + DateFormat.format("MM-dd HH:mm", time));
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        title.setText("下拉刷新");
        showLastUpdate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        title.setText("下拉刷新");
        showLastUpdate();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        title.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader) {
        title.setText("刷新完成");
        if (lastUpdateTimeKey != null) {
            prefs().edit().putLong(lastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            title.setText(indicator.getCurrentPercent() >= 1f ? "释放刷新" : "下拉刷新");
        }
    }
}
