/*
 * Runs an auto-scrolling image banner: a ViewPager fed by an ImageAdapter, a row of dot views
 * marking the current page, and a message scheduler that advances the page every
 * SCROLL_INTERVAL_MS. bindData rebuilds the dots and the adapter only when the image sources
 * change, then jumps to a far-out page and queues MSG_START. Each MSG_START or MSG_NEXT moves one
 * page ahead and queues the next MSG_NEXT. The page listener feeds the selected page back into
 * currentPage and moves the enabled dot. It also cancels scheduled steps while the user drags and
 * requeues one when the pager goes idle.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.SafeHandler;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.util.AppUtil;

public class BannerHolder extends BaseRowHolder {
    /**
     * Fallback height-to-width ratio, used when the model gives no size; on a 1080-pixel screen
     * the pager gets (int)(0.43733335 * 1080) = 472 pixels.
     */
    private static final double ASPECT_RATIO = 0.437333345413208;

    protected static final long SCROLL_INTERVAL_MS = 2000;

    RelativeLayout bannerLayout;
    ViewPager viewPager;
    ImageAdapter pagerAdapter;

    protected static final int MSG_NEXT = 1;
    protected static final int MSG_PAUSE = 2;
    protected static final int MSG_RESUME = 3;
    protected static final int MSG_SET_POSITION = 4;
    private static final int MSG_START = 0;
    /**
     * Pager position that automatic steps advance from; MSG_SET_POSITION keeps it in step with
     * user swipes.
     */
    int currentPage = 0;
    LinearLayout dotsLayout;
    private int currentDot = 0;
    private GuaInsRowDataModel data;
    Context holderContext;
    /**
     * Number of banner items; onPageSelected takes the page modulo this value to find the dot.
     */
    private int pageCount;

    SafeHandler scheduler = new SafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message first cancels any pending MSG_NEXT, so at most one step stays queued.
            // MSG_PAUSE has no case below and acts only through this removal.
            if (scheduler.hasMessages(MSG_NEXT)) {
                scheduler.removeMessages(MSG_NEXT);
            }
            switch (msg.what) {
                // MSG_START and MSG_NEXT take the same step: advance one page, then schedule the
                // next step after the interval, which keeps the loop going.
                case MSG_START:
                    currentPage++;
                    viewPager.setCurrentItem(currentPage);
                    scheduler.sendEmptyMessageDelayed(MSG_NEXT, SCROLL_INTERVAL_MS);

                    break;
                case MSG_NEXT:
                    currentPage++;
                    viewPager.setCurrentItem(currentPage);
                    scheduler.sendEmptyMessageDelayed(MSG_NEXT, SCROLL_INTERVAL_MS);

                    break;

                case MSG_RESUME:
                    scheduler.sendEmptyMessageDelayed(MSG_NEXT, SCROLL_INTERVAL_MS);
                    break;
                // Sent from onPageSelected, so the next automatic step continues from the page the
                // user swiped to.
                case MSG_SET_POSITION:
                    currentPage = msg.arg1;
                    break;
            }

            return false;
        }
    });

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int page) {
            scheduler.sendMessage(Message.obtain(scheduler.getHandler(),
                    MSG_SET_POSITION, page, 0));
            // E.g. pageCount 5 and page 50003 select dot 3; the previous dot is disabled and the
            // new one enabled.
            int j = page % pageCount;
            dotsLayout.getChildAt(currentDot).setEnabled(false);
            dotsLayout.getChildAt(j).setEnabled(true);
            currentDot = j;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // Dragging cancels queued steps so the automatic scroll does not act during the
                // user's swipe.
                case ViewPager.SCROLL_STATE_DRAGGING:
                    if (scheduler.hasMessages(MSG_NEXT)) {
                        scheduler.removeMessages(MSG_NEXT);
                    }
                    if (scheduler.hasMessages(MSG_START)) {
                        scheduler.removeMessages(MSG_START);
                    }
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // When the pager settles, the automatic loop restarts after a full interval.
                    scheduler.sendEmptyMessageDelayed(MSG_NEXT, SCROLL_INTERVAL_MS);
                    break;
            }
        }
    };

    public BannerHolder(Context context, View v, View.OnClickListener listener) {
        super(context, v, listener);
        holderContext = context;
        if (v != null) {
            bannerLayout = (RelativeLayout) v.findViewById(R.id.rl_banner);
            viewPager = (ViewPager) v.findViewById(R.id.vp_banner);
            dotsLayout = (LinearLayout) v.findViewById(R.id.ll_dots);
        }
    }


    /**
     * True only when a previous model exists, the list sizes match and every position has equal
     * getImgSrc values, so the first bind always gets false.
     */
    private boolean isSameImages(GuaInsRowDataModel mdata, GuaInsRowDataModel sdata) {
        if (((mdata != null)
                && mdata.getItems().size() == sdata.getItems().size())) {

            int size = mdata.getItems().size();
            for (int i = 0; i < size; i++) {
                if (!TextUtils.equals(mdata.getItems().get(i).getImgSrc(), sdata.getItems().get(i).getImgSrc())) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Reuses existing dots and creates 8 dp squares for missing ones, each with an 8 dp left
     * margin except the first. E.g. 3 existing dots and dotCount 5 reuse 0 to 2 and add 3 and 4,
     * while dotCount 2 removes the view at index 2. All dots are disabled, then the first is
     * enabled and currentDot is reset to 0 to match.
     */
    private void buildDots(int dotCount) {
        int size = dotsLayout.getChildCount();
        for (int i = 0; i < dotCount; ++i) {
            View dot = null;
            if (size > i) {
                dot = dotsLayout.getChildAt(i);
            } else {
                dot = new View(holderContext);
                dot.setBackgroundResource(R.drawable.dot_bg_selector);
                int width = AppUtil.dp2px(holderContext, 8.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                if (0 != i) {
                    params.leftMargin = width;
                }
                dot.setLayoutParams(params);
                dotsLayout.addView(dot);
            }
            dot.setEnabled(false);
        }
        if (size > dotCount) {
            dotsLayout.removeViews(dotCount, size - dotCount);
        }
        if (dotCount > 0) {
            dotsLayout.getChildAt(0).setEnabled(true);
        }
        currentDot = 0;
    }

    @Override
    public void bindData(GuaInsRowDataModel datax) {
        datax.setIsFresh(false);
        if (!isSameImages(this.data, datax)) {
            this.data = datax;
            // When handled, this message cancels a queued MSG_NEXT.
            scheduler.sendEmptyMessage(MSG_PAUSE);
            pageCount = datax.getItems().size();
            buildDots(datax.getItems().size());
            double width = datax.getWidth();
            double height = datax.getHeight();
            // Uses the model's own size only when both values are non-zero; e.g. width 750 and
            // height 300 give ratio 0.4.
            if ((0 != width) && (0 != height)) {
                setHeightByRatio(viewPager, height / width);
            } else {
                setHeightByRatio(viewPager, ASPECT_RATIO);
            }
            pagerAdapter = new ImageAdapter(holderContext, datax.getItems(), clickListener);
            viewPager.setAdapter(pagerAdapter);
            // Removing before adding keeps the listener registered once across rebinds.
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.addOnPageChangeListener(pageListener);
            // A single image does not scroll: there is no page jump and no MSG_START.
            if (datax.getItems().size() > 1) {
                // Starts far from page 0 on a multiple of pageCount; e.g. 5 items give page 50000,
                // and 50000 % 5 = 0 matches the first dot enabled by buildDots.
                viewPager.setCurrentItem(pageCount * 10000, false);
                scheduler.sendEmptyMessageDelayed(MSG_START, SCROLL_INTERVAL_MS);
            }
        }

    }

    /**
     * Queues MSG_START only when none is already waiting, so repeated calls do not stack several
     * start steps.
     */
    public void startAutoScroll() {
        if (scheduler != null && !scheduler.hasMessages(MSG_START)) {
            scheduler.sendEmptyMessageDelayed(MSG_START, SCROLL_INTERVAL_MS);
        }
    }
}
