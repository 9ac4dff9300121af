/*
 * Feeds a RecyclerView strip of mall home items. The constructor copies the given items into the
 * adapter's own list. onCreateViewHolder sizes each new item so that at most
 * COUNT_ONE_SCRREN_DISPLAY items share the screen width, and also rewrites the hosting
 * RecyclerView's height to fit. onBindViewHolder fills the holder's views and attaches an
 * ItemClickListener that, by index, opens the product's H5 page and reports a statistics event.
 */
package com.garvifen.mobile.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.mall.activity.MallBaseActivity;
import com.garvifen.mobile.mall.activity.MallHomeActivity;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.framework.image.ImageLoader2;
import com.garvifen.framework.mvp.WebPageLauncher;

import java.util.LinkedList;
import java.util.List;

/**
 * 用于购视虎，水平滑动浏览商品列表
 */
public class GouShihuAdapter extends RecyclerView.Adapter<GouShihuAdapter.GouShihuiViewHolder> {

    /**
     * The RecyclerView whose height calculateItemWidth rewrites. Its layout params are cast to
     * LinearLayout.LayoutParams, so it has to sit inside a LinearLayout.
     */
    private RecyclerView                      recyclerView;
    /**
     * Adapter-owned copy filled by the constructor, so later changes to the caller's list do not
     * reach this adapter.
     */
    private List<MallHomeRawItemViewModel>    mDatas = new LinkedList<MallHomeRawItemViewModel>();
    /**
     * Largest number of items that split the screen width. With more items, each still gets a
     * third of the width and the rest scroll.
     */
    public static final int COUNT_ONE_SCRREN_DISPLAY=3;

    private LayoutInflater mInflater;
    MallHomeActivity       ctx;

    public GouShihuAdapter(RecyclerView recyclerView, MallHomeActivity ctx, List<MallHomeRawItemViewModel> mallHomeRawItemViewModels) {
        this.ctx = ctx;
        this.recyclerView=recyclerView;
        // The copy is made before any holder is created, which matters because calculateItemWidth
        // divides the screen width by the list size.
        addMoreToData(mallHomeRawItemViewModels);
        mInflater = LayoutInflater.from(ctx);
        Log.d("gou","GGouShihuAdapter,data server size: "+mallHomeRawItemViewModels.size()+",adapter data size: "+mDatas.size());
    }

    private void addMoreToData(List<MallHomeRawItemViewModel> mallHomeRawItemViewModels) {
        // Clearing first means the list ends up holding exactly the given items, in the same
        // order.
        mDatas.clear();
        for(MallHomeRawItemViewModel vm:mallHomeRawItemViewModels){
            mDatas.add(vm);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas==null ? 0 : mDatas.size();
    }

    @Override
    public GouShihuiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView layout params are
        // generated while attaching is left to the RecyclerView.
        View view = mInflater.inflate(R.layout.mall_home_gallery_item, parent, false);
        // Sizing runs once per created holder, not per bind, so the width reflects the list size
        // at the time the holder is created.
        calculateItemWidth(view);
        GouShihuiViewHolder holder = new GouShihuiViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    /**
     * 重新计算图片大小
     * @param view
     */
    private void calculateItemWidth(View view) {
        int width=0;
        View imageView = view.findViewById(R.id.page_item_image_view);
        TextView title = (TextView) view.findViewById(R.id.title);

        // Example: on a 1080 px screen, 5 items give 1080 / 3 = 360 px each, and 2 items give 1080
        // / 2 = 540 px each. Integer division drops any remainder.
        if(mDatas.size()>COUNT_ONE_SCRREN_DISPLAY){//如果数据集大于预定数目,那么根据此预定数目,均分屏幕
            width = ClientInfo.getInstance().getScreenWidth() / COUNT_ONE_SCRREN_DISPLAY;
        }else{//不大于预定数目,那么根据此数目和数据集均分屏幕
            width=ClientInfo.getInstance().getScreenWidth() / mDatas.size();
        }
        
        RelativeLayout.LayoutParams imageViewParam = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageViewParam.width=width;
        // The image is made square, with its height equal to the computed width.
        imageViewParam.height=width;
        imageView.setLayoutParams(imageViewParam);
        RelativeLayout.LayoutParams titleParam = (RelativeLayout.LayoutParams) title.getLayoutParams();
        titleParam.width = width;
        // The title takes the image's width and is centered horizontally in its RelativeLayout.
        titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        title.setLayoutParams(titleParam);

        int titleHeight=(int)ctx.getResources().getDimension(R.dimen.mall_home_galley_item_title);
        LinearLayout.LayoutParams recyclerParam = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Strip height is the image height plus three title-dimension heights. For example, a 360
        // px image and a 40 px title dimension give 480 px. It is set again for every holder
        // created, with the same value while the list is unchanged.
        recyclerParam.height =imageViewParam.height+titleHeight*3;

        recyclerView.setLayoutParams(recyclerParam);
        Log.d("shihui","image height: "+imageViewParam.height+",title height:"+titleHeight+",recyclerView.getHeight(): "+recyclerView.getHeight());
    }

    @Override
    public void onBindViewHolder(GouShihuiViewHolder holder, int position) {
        // Holder fields are overwritten on every bind because RecyclerView reuses holders for
        // other positions.
        holder.position = position;
        holder.data = mDatas.get(position);
        holder.title.setText(holder.data.getPcName());
        holder.price.setText(holder.data.getPriceCost());
        // The icon is forced visible on every bind, so a reused holder always shows it.
        holder.jifenIcon.setVisibility(View.VISIBLE);

        ImageLoader2.load(holder.data.getMohomercImage(), holder.image);
        Log.d("pos"," position"+position+",data size: "+mDatas.size()+",displayImage");

        // A new listener is made per bind and captures the position at bind time. The click looks
        // up the list at that index.
        holder.itemView.setOnClickListener(new ItemClickListener(position));
    }
    
    public class GouShihuiViewHolder extends RecyclerView.ViewHolder {

        private ImageView                      image;
        private TextView                       price;
        private TextView                       title;
        private ImageView                      jifenIcon;
        // 这个position变量,在本类中并未起到任何作用,在给holder数值时仅仅是冗余
        private int                            position;
        private MallHomeRawItemViewModel data;

        private View                           itemView;

        public GouShihuiViewHolder(View view) {
            super(view);
            itemView = view;
            image = (ImageView) view.findViewById(R.id.page_item_image_view);
            title = (TextView) view.findViewById(R.id.title);
            price = (TextView) view.findViewById(R.id.price);
            jifenIcon = (ImageView) view.findViewById(R.id.jifenIcon);
        }
    }
    
    /**
     * Click handler tied to one list index. It reads the item from mDatas when clicked instead of
     * holding the item itself.
     */
    private class ItemClickListener implements View.OnClickListener {
        
        private int pos;

        public ItemClickListener(int pos) {
            this.pos = pos;
        }
        
        @Override
        public void onClick(View v) {
            MallHomeRawItemViewModel item = mDatas.get(pos);
            String goodId = item.getPcId();
            String url = H5Urls.getInstance().getMallProductUrl(goodId);
            Log.d("smallC", "url: "+url);
            WebPageLauncher.open(ctx, url, ctx.getString(R.string.mall_webview_title_goods_detail));

            // Sent after the page-open call, under the fixed event name "mall_GSHGoods".
            MallBaseActivity.statisticsEvent(ctx, "mall_GSHGoods");// 积分商城,购视虎统计商品
        }
    }
    
}
