/*
 * Shows a school ranking of works in a RecyclerView, using the same row layout as the overall
 * ranking. Crowns appear on positions 0 to 2 only when the rank type is "total". Each row also
 * fills the text fields, the support state and the first image. Clicks report only the view and
 * the bound position to the listener. When the second-to-last row is bound, the adapter sends
 * message 8704 through the handler it was given.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.framework.lib.image.ImageLoader;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMXiaohjUploadInfoData;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.PublishStatusEnum;

import java.util.List;

public class XhjSchoolRankListAdapter extends RecyclerView.Adapter<XhjSchoolRankListAdapter.ViewHolder> {

    private List<DMXiaohjUploadInfoData> mDMXiaohjUploadInfoDatas;
    private RecyclerView.ViewHolder mHoder;
    private static final String TAG = "XhjSchoolRankListAdapter";
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = null;
    private Handler mHandler;
    /**
     * Compared as "total".equals(rankType), so a null or any other type simply hides every crown.
     */
    private String rankType = null;

    /**
     * The handler must be non-null when the list has two or more items, because binding position
     * size-2 then sends a message through it.
     */
    public XhjSchoolRankListAdapter(Context context, List<DMXiaohjUploadInfoData> dmXiaohjUploadInfoDatas, Handler handler, String type) {
        this.mDMXiaohjUploadInfoDatas = dmXiaohjUploadInfoDatas;
        this.mHandler = handler;
        this.rankType = type;

    }

    /**
     * A null list is ignored. The caller must still notify the RecyclerView for new rows to
     * appear.
     */
    public void setData(List<DMXiaohjUploadInfoData> xiaohjUploadInfoDatas) {
        if (xiaohjUploadInfoDatas != null) {
            this.mDMXiaohjUploadInfoDatas = xiaohjUploadInfoDatas;
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xhj_horizontal_recyclerview_item, null);

        ViewHolder mViewHolder = new ViewHolder(view);
        mHoder = mViewHolder;

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (mDMXiaohjUploadInfoDatas != null) {
            if (mDMXiaohjUploadInfoDatas.size() > 0) {


                // Crowns depend on both the rank type and the position. For any type other than
                // "total", even position 0 is hidden.
                if ("total".equals(rankType)) {
                    holder.crown.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        holder.crown.setImageResource(R.mipmap.paint_icon_first);

                    } else if (position == 1) {
                        holder.crown.setImageResource(R.mipmap.paint_icon_second);

                    } else if (position == 2) {
                        holder.crown.setImageResource(R.mipmap.paint_icon_third);

                    } else {
                        holder.crown.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.crown.setVisibility(View.INVISIBLE);
                }


                holder.work_title.setText(mDMXiaohjUploadInfoDatas.get(position).getTitle());
                holder.author_name.setText(mDMXiaohjUploadInfoDatas.get(position).getDrawerName());
                holder.author_school.setText(mDMXiaohjUploadInfoDatas.get(position).getDrawerSchool());
                // The support view is enabled only when the paint status exactly matches
                // PUBLISHED.toString().
                holder.txtSupport.setEnabled(mDMXiaohjUploadInfoDatas.get(position).getPaintStatus().equals(PublishStatusEnum.PUBLISHED.toString()));

                if (mDMXiaohjUploadInfoDatas.get(position).getListProjectImage() != null) {
                    String[] imageUrl = mDMXiaohjUploadInfoDatas.get(position).getListProjectImage();
                    // Only the first image is loaded, with the first "https" replaced by "http".
                    ImageLoader.loadWithDefaultImageReSize(imageUrl[0].replaceFirst("https", "http"), R.mipmap.ic_empty, holder.child_work);

                }
            }

            // position is captured at bind time and passed to the listener unchanged.
            holder.child_work.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onItemClick(v, position);
                }
            });

            holder.txtSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onItemClick(v, position);
                }
            });
            // With 10 items the message is sent when position 8 is bound, and again every time
            // that row is re-bound while scrolling. With a single item, size-2 is -1, so it never
            // matches.
            if (position == mDMXiaohjUploadInfoDatas.size() - 2) {

                // near the end of the list: ask the handler to load more
                mHandler.sendEmptyMessage(8704);
            }
        }

        mHoder = holder;
        // The row's item is stored in the tag, although the click handlers here pass the position
        // instead.
        holder.itemView.setTag(mDMXiaohjUploadInfoDatas.get(position));

    }

    @Override
    public int getItemCount() {
        return mDMXiaohjUploadInfoDatas == null ? 0 : mDMXiaohjUploadInfoDatas.size();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Only the clicked view and the position are passed, so the listener looks up the item in its
     * own list.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the row's views once per holder and raises the crown above its siblings in the same
     * parent.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView work_title, author_name, author_school;
        public ImageView crown, child_work;
        public TextView txtSupport;

        public ViewHolder(View itemView) {
            super(itemView);

            work_title = (TextView) itemView.findViewById(R.id.work_title);
            author_name = (TextView) itemView.findViewById(R.id.author_name);
            author_school = (TextView) itemView.findViewById(R.id.author_school);
            crown = (ImageView) itemView.findViewById(R.id.crown);
            child_work = (ImageView) itemView.findViewById(R.id.child_work);
            txtSupport = (TextView) itemView.findViewById(R.id.txt_support);
            crown.bringToFront();
        }
    }
}
