/*
 * Backs the insurance channel's ListView with one row per GuaInsRowDataModel. Each row's type
 * picks both its layout and the holder class that fills it. getView inflates a row once per
 * recycled view, keeps its holder in the view tag, and calls bind only while the model is marked
 * fresh. Holders that clear that flag in bindData are therefore not rebound on later scrolls until
 * the flag is set again. All holders share one click listener. It logs statistics from a
 * StatisBean stored under gua_statis and then hands the view's plain tag, as a URL, to the
 * JumpListener.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.GuaInsPtrHTFrameLayout;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.StatisBean;
import com.garvifen.mobile.util.StatisticsManager;

import java.util.List;

public class RowDataAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GuaInsRowDataModel> items;

    /**
     * These values must match what getItemType().getType() returns. ListView requires them to lie
     * from 0 to VIEW_TYPE_COUNT − 1 so it only hands back recycled views of the same type.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_FUNC_BTN = 1;
    private static final int TYPE_FUNC_BTN_VAR = 2;
    private static final int TYPE_AD = 3;
    private static final int TYPE_PRODUCT = 4;
    private static final int TYPE_SERVICE = 5;
    private static final int TYPE_KNOWLEDGE = 6;
    private static final int TYPE_COOPERATION = 7;
    private static final int TYPE_SERVICE_VAR = 8;
    private static final int TYPE_COOPERATIION_VAR = 9;
    private static final int TYPE_AD_VAR = 10;
    private static final int TYPE_AD_VARR = 11;
    private static final int TYPE_KNOWLEDGE_V2 = 12;

    /**
     * Thirteen types, 0 to 12, one per constant above.
     */
    private static final int VIEW_TYPE_COUNT = 13;

    private JumpListener jumpListener;

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }


    /**
     * 处理跳转
     */
    public interface JumpListener {

        void onJump(String url);
    }

    public RowDataAdapter(Context context, JumpListener listener, List<GuaInsRowDataModel> items) {
        this.context = context;
        jumpListener = listener;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    private GuaInsPtrHTFrameLayout ptrFrame;

    /**
     * Must be set before a banner or TYPE_AD_VARR row is first created. getView registers those
     * rows' scrolling views with this frame, presumably so pull-to-refresh can tell their swipes
     * apart.
     */
    public void setPtrFrame(GuaInsPtrHTFrameLayout ptrFrame) {
        this.ptrFrame = ptrFrame;
    }

    /**
     * Replaces the list reference outright and redraws every row. Only rows whose models report
     * isFresh() are rebound.
     */
    public void setItems(List<GuaInsRowDataModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null when no list has been set. Otherwise it returns the model at the index.
     */
    public GuaInsRowDataModel getModel(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("TAG", "getView: invoke");
        GuaInsRowDataModel itemData = getModel(position);

        // The model's item type supplies both the switch key and the layout to inflate. A type
        // with no matching case returns convertView unchanged, which is null for a new row.
        int viewType = itemData.getItemType().getType();
        int layoutId = itemData.getItemType().getLayoutId();
        switch (viewType) {
            case TYPE_BANNER: {
                BannerHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new BannerHolder(context, convertView, clickListener);
                    // The pager is registered once, when the banner row is created. Recycled
                    // banner views were already registered.
                    ptrFrame.addPager(holder.viewPager);
                    convertView.setTag(holder);
                } else {
                    holder = (BannerHolder) convertView.getTag();
                }

                // Binding only fresh models keeps scrolling from rebuilding rows whose data has
                // not changed.
                if (itemData.isFresh()) {
                    // 处理banner数据
                    holder.bind(itemData);
                }
                // 轮播
                holder.startAutoScroll();
                break;
            }
            case TYPE_FUNC_BTN: {
                IconGridHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new IconGridHolder(context, convertView, clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (IconGridHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
            case TYPE_FUNC_BTN_VAR: {
                FuncBtnHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new FuncBtnHolder(context, convertView, clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (FuncBtnHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
            case TYPE_AD: {
                AdRowHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new AdRowHolder(context, convertView, clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (AdRowHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
            case TYPE_PRODUCT: {
                ProductListHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new ProductListHolder(context, convertView, clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (ProductListHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
            case TYPE_SERVICE: {
                GuaInsLinearViewHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new GuaInsLinearViewHolder(context, convertView, clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (GuaInsLinearViewHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
            case TYPE_KNOWLEDGE: {
                NewsListHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new NewsListHolder(context, convertView, clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (NewsListHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
            case TYPE_COOPERATION: {
                IconRowHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new IconRowHolder(context, convertView, clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (IconRowHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
            case TYPE_SERVICE_VAR: {
                GuaInsRecyclerViewHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new GuaInsRecyclerViewHolder(context, convertView, clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (GuaInsRecyclerViewHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
            case TYPE_COOPERATIION_VAR: {
                CooperationHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new CooperationHolder(context, convertView, clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (CooperationHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
            case TYPE_AD_VAR: {
                TwoImageHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new TwoImageHolder(context, convertView, clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (TwoImageHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
            case TYPE_AD_VARR: {
                AdVarrHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new AdVarrHolder(context, convertView, clickListener);
                    // Like the banner, this row's RecyclerView is registered with the frame only
                    // when the row is first created.
                    ptrFrame.addPager(holder.recyclerView);
                    convertView.setTag(holder);
                } else {
                    holder = (AdVarrHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
            case TYPE_KNOWLEDGE_V2: {
                KnowledgeFlipperHolder holder;
                if (null == convertView) {
                    convertView = inflater.inflate(layoutId, parent, false);
                    holder = new KnowledgeFlipperHolder(context, convertView, clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (KnowledgeFlipperHolder) convertView.getTag();
                }
                if (itemData.isFresh()) {
                    holder.bind(itemData);
                }
                break;
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions, or a missing list, fall back to BaseAdapter's default type.
        return items != null && position < items.size() ?
                items.get(position).getItemType().getType() : super.getItemViewType(position);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Holders attach a StatisBean to views that should be logged. Views without one, such
            // as news titles, skip logging and only jump.
            StatisBean statisBean = (StatisBean) v.getTag(R.id.gua_statis);

            if (statisBean != null) {
                //判断是否为点击的item
                if (statisBean.isClickItem()) {
                    // Item clicks are logged with a count and a detail string. Example: position 2
                    // with URL u sends "loc:2&open_url:u".
                    StatisticsManager.recordEventWithCount(context, statisBean.getEventKey(), "loc:" + statisBean.getPosition() + "&open_url:" + statisBean.getJumpUrl(), 0);
                }

                // "More" clicks log just the event key. A bean flagged both ways would log twice.
                if (statisBean.isClickMore()) {
                    StatisticsManager.recordEvent(context, statisBean.getEventKey());
                }
            }

            // The plain tag holds the open URL set by the holder. A missing tag yields an empty
            // string, which is still passed on.
            String url = (v.getTag() == null ? "" : v.getTag().toString());

            jumpListener.onJump(url);
        }
    };
}
