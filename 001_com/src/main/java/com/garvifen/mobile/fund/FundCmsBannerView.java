/*
 * Shows a list of CMS fund items as an auto-scrolling image pager with a circle page indicator.
 * The first bindData creates a FundHomeBannerAdapter and configures the pager and indicator. Later
 * binds push the new list into the same adapter and attach it again. A single item turns off
 * cycling and hides the indicator. The inner adapter builds each page from a reused or inflated
 * image view and routes taps to the item's open URL, recording the page position with the click.
 * cmsFundRow is kept beside the item list for getIdentify and getCmsFundRow.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRow;
import com.garvifen.mobile.fund.datamodel.DMcmsFundRowItem;
import com.garvifen.mobile.fund.order.HomeCmsModule;
import com.garvifen.mobile.mall.adapter.MallBaseViewPagerAdapter;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.BaseFrameLayout;
import com.garvifen.mobile.view.GarvifenViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class FundCmsBannerView extends BaseFrameLayout<List<DMcmsFundRowItem>> {


    public String TAG = FundCmsBannerView.class.getSimpleName();

    /**
     * Caches the row's identify so getIdentify still returns the last value after cmsFundRow is
     * cleared.
     */
    private String identify;

    private HomeCmsModule channel = HomeCmsModule.APP_FUND_HOME_BANNER;

    private View contentView;

    private GarvifenViewPager viewPager;

    private FundHomeBannerAdapter adapter;

    private CirclePageIndicator indicator;

    private DMcmsFundRow cmsFundRow;

    public FundCmsBannerView(Context context) {
        super(context);
    }

    public FundCmsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundCmsBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The item list goes to the base class as the bound data, while the row is stored separately.
     * The other constructors leave cmsFundRow null until setCmsFundRow is called.
     */
    public FundCmsBannerView(Context context, DMcmsFundRow cmsFundRow, List<DMcmsFundRowItem> entity, OnClickListener listener) {
        super(context, entity, listener);
        this.cmsFundRow = cmsFundRow;
    }

    public DMcmsFundRow getCmsFundRow() {
        return cmsFundRow;
    }

    public void setCmsFundRow(DMcmsFundRow cmsFundRow) {
        this.cmsFundRow = cmsFundRow;
    }

    public String getIdentify() {
        if (cmsFundRow != null) {
            identify = cmsFundRow.getIdentify();
        }
        return identify;
    }

    @Override
    protected void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.fund_home_cms_viewpager, null);
        viewPager = (GarvifenViewPager) contentView.findViewById(R.id.view_pager);
        indicator = (CirclePageIndicator) contentView.findViewById(R.id.indicator);
        addView(contentView);
    }

    @Override
    protected void bindClickListener(OnClickListener listener) {

    }

    @Override
    protected void bindData(List<DMcmsFundRowItem> entity) {
        if (entity == null || entity.isEmpty()) {
            contentView.setVisibility(View.GONE);
            return;
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        // Whether the pager already has an adapter decides between first setup and rebind, so the
        // scroll settings and startAutoScroll run only on the first bind of this view.
        if (viewPager.getAdapter() == null) {
            adapter = new FundHomeBannerAdapter(context, entity);
            // Keeps every page alive offscreen; with 4 banners the limit is 4.
            viewPager.setOffscreenPageLimit(entity.size());
            viewPager.setStopScrollWhenTouch(true);
            viewPager.setInterval(2500);
            viewPager.setAutoScrollDurationFactor(1.7);
            viewPager.setAdapter(adapter);
            indicator.setViewPager(viewPager);
            indicator.setmPageCount(entity.size());
            viewPager.startAutoScroll(1000);
        } else {
            // The adapter is set again after setDataList so the pager rebuilds its pages. Because
            // getItemPosition returns POSITION_NONE, no old page is kept for the new list.
            adapter = (FundHomeBannerAdapter) viewPager.getAdapter();
            adapter.setDataList(entity);
            viewPager.setAdapter(adapter);
            // The page count is refreshed on every bind because the list size can change between
            // binds.
            indicator.setmPageCount(entity.size());
        }

        // INVISIBLE keeps the indicator's space, so the layout height stays the same when the list
        // grows past one item again. With one item the pager also stops cycling.
        if (entity.size() == 1) {
            indicator.setVisibility(View.INVISIBLE);
            viewPager.setCycle(false);
        } else {
            viewPager.setCycle(true);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops auto-scroll; viewPager is null only before initViews has run.
     */
    public void applyClickListener() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    public class FundHomeBannerAdapter extends MallBaseViewPagerAdapter<DMcmsFundRowItem> {

        public FundHomeBannerAdapter(Context context, List<DMcmsFundRowItem> dataList) {
            super(context, dataList);
        }

        @Override
        public int getItemPosition(Object object) {
            // 这是ViewPager适配器的特点,有两个值 POSITION_NONE，POSITION_UNCHANGED，默认就是POSITION_UNCHANGED,
            // 表示数据没改变不用更新,如果是POSITION_NONE，就是遍历所有子view并且全部删除。
            return POSITION_NONE;
        }

        class ViewHolder {
            ImageView pageImage;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            // The pager position is mapped through getPosition before any item is read. pos is
            // final so the click handler reads the same item the page shows.
            final int pos = getPosition(position);
            ViewHolder holder;
            // Reuses convertView when one is passed in, with its ViewHolder carried as the view's
            // tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.banner_image_view, null, false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The image view is looked up on every call, so the holder's field is refreshed for
            // reused views too.
            holder.pageImage = (ImageView) convertView.findViewById(R.id.page_item_image_view);
            DMcmsFundRowItem item = getItem(pos);

            ImageLoadManager.loadViewPagerBanner(viewPager, item.getImage(), holder.pageImage);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is read again at click time, so the handler sees a list replaced by
                    // setDataList. A null item skips both routing and logging.
                    DMcmsFundRowItem item = getItem(pos);
                    if (item != null) {
                        String linkUrl = item.getOpenurl();
                        PageRouter.routePage(view.getContext(), linkUrl, false);
                        // The event detail joins position and URL: pos 2 gives "loc:2&url:"
                        // followed by that item's open URL.
                        StatisticsManager.recordEventWithCount(context, "homepage_garvifen_logo_click", "loc:" + pos + "&url:" + getItem(pos).getOpenurl(), 0);
                    }
                }
            });
            return convertView;
        }

    }
}
