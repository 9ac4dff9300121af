/*
 * Produces the item views for a horizontal scrolling strip of home products. Its method names
 * match BaseAdapter, but it extends nothing and is called directly. Each getView call builds a
 * fresh MallHomeItemImageOptions from the data list and uses it to size the image and title, so
 * dimensions come from screen width and dimension resources rather than from the picture. The
 * final position shows a fixed recommendation drawable instead of a product.
 * getMinScrollDistanceToLoadNext reads the options created by the most recent getView call.
 */
package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel;
import com.garvifen.framework.image.ImageLoader2;

import java.util.LinkedList;
import java.util.List;

public class MallHomeHorizontalScrollViewAdapter {


    public static final String TAG = MallHomeHorizontalScrollViewAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MallHomeRawItemViewModel> mDatas = new LinkedList<>();
    /**
     * Null until getView first runs, then replaced on every getView call.
     */
    private MallHomeItemImageOptions itemImageOptions;

    public MallHomeHorizontalScrollViewAdapter(Context mContext,
                                               List<MallHomeRawItemViewModel> list) {
        super();
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = list;
    }

    /**
     * Returns -1 before any view has been built. Afterward it is the image width minus the visible
     * sliver of the last item, as computed by the options.
     */
    public int getMinScrollDistanceToLoadNext() {
        int distance = -1;
        if (itemImageOptions != null) {
            distance = itemImageOptions.getMinScrollDistanceToLoadNext();
        }
        return distance;
    }

    public int getCount() {
        return mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MallHomeRawItemViewModel rawItemViewModel = mDatas.get(position);
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.mall_home_gallery_item,
                    parent, false);
            // The tag is set before title and price are looked up. This is fine because the same
            // holder object is filled in afterwards.
            viewHolder.mImg = (ImageView) convertView
                    .findViewById(R.id.page_item_image_view);
            convertView.setTag(viewHolder);
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.mPrice = (TextView) convertView.findViewById(R.id.price);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Stays 0 on the final position, so that item's height equals the image height alone.
        int titleH = 0;
        itemImageOptions = new MallHomeItemImageOptions(mContext, mDatas);
        itemImageOptions.resetImageLayoutParams(position, viewHolder.mImg);
        // The last index always shows the recommendation drawable, and title and price are not set
        // for it.
        if (position == mDatas.size() - 1) {
            viewHolder.mImg.setImageResource(R.drawable.mall_home_boon_recommand);
        } else {
            ImageLoader2.load(rawItemViewModel.getMolistImage(), viewHolder.mImg);
            viewHolder.mTitle.setText(rawItemViewModel.getPcName());
            // Measured with UNSPECIFIED specs, so the height is the text's natural height with no
            // size limit imposed.
            viewHolder.mTitle.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            titleH = viewHolder.mTitle.getMeasuredHeight();
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) viewHolder.mTitle.getLayoutParams();
            // The title width matches the image width, so the centred text sits under the picture.
            titleParams.width = itemImageOptions.getRealImageWidth();
            titleParams.gravity = Gravity.CENTER_HORIZONTAL;
            viewHolder.mTitle.setLayoutParams(titleParams);
            Log.d("galleyH", "galley item title height: " + titleH);
            viewHolder.mPrice.setText(rawItemViewModel.getPriceCost());
        }
        // The item is as wide as the image and as tall as the image plus twice the title height,
        // leaving room for both title and price. For example, a 480 by 480 image and a 40-pixel
        // title give 480 by 560. The parent must accept LinearLayout params.
        convertView.setLayoutParams(new LinearLayout.LayoutParams(itemImageOptions.getRealImageWidth(), itemImageOptions.getRealImageHeight() + 2 * titleH));

        return convertView;
    }

    private class ViewHolder {
        ImageView mImg;
        TextView mTitle;
        TextView mPrice;

    }
}
