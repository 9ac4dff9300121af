/*
 * Shows a ranking of works in a RecyclerView, with one row per item inflated from a shared layout.
 * Binding a row sets a crown icon for positions 0 to 2 and hides it for other positions. It then
 * fills the title, author and school fields and enables the support view only for items whose
 * paint status equals PUBLISHED. It loads the first project image with its scheme changed from
 * https to http. Clicks on the image or the support view go to the registered listener along with
 * the item stored in the row's tag.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.framework.lib.image.ImageLoader;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMXiaohjUploadInfoData;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.PublishStatusEnum;

import java.util.List;

public class XhjRankListAdapter extends RecyclerView.Adapter<XhjRankListAdapter.ViewHolder> {

    private List<DMXiaohjUploadInfoData> dmXiaohjUploadInfoDatas;
    private RecyclerView.ViewHolder mHoder;
    /**
     * Positions 0, 1 and 2 select the first, second and third crown icons.
     */
    private final int DIYIMING = 0;
    private final int DIERMING = 1;
    private final int DISANMING = 2;
    /**
     * Must be set before any click, because both click handlers call it without a null check.
     */
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = null;

    public XhjRankListAdapter(Context context, List<DMXiaohjUploadInfoData> dmXiaohjUploadInfoDatas) {
        this.dmXiaohjUploadInfoDatas = dmXiaohjUploadInfoDatas;
    }

    /**
     * 重新设置排行榜数据
     *
     * @param dmXiaohjUploadInfoDatas
     */
    public void setData(List<DMXiaohjUploadInfoData> dmXiaohjUploadInfoDatas) {
        // A null list is ignored and the old list is kept. Nothing here notifies the RecyclerView,
        // so the caller has to call a notify method before the rows change.
        if (dmXiaohjUploadInfoDatas != null) {
            this.dmXiaohjUploadInfoDatas = dmXiaohjUploadInfoDatas;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated with a null parent, so the layout_ attributes on the layout's root
        // are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xhj_horizontal_recyclerview_item, null);

        ViewHolder mViewHolder = new ViewHolder(view);
        mHoder = mViewHolder;
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (dmXiaohjUploadInfoDatas != null) {
            if (dmXiaohjUploadInfoDatas.size() > 0) {


                // The crown is made visible again on every bind because holders are recycled. A
                // holder that was hidden at position 5 and is reused at position 1 would otherwise
                // stay invisible.
                holder.crown.setVisibility(View.VISIBLE);
                if (position == DIYIMING) {
                    holder.crown.setImageResource(R.mipmap.paint_icon_first);

                } else if (position == DIERMING) {
                    holder.crown.setImageResource(R.mipmap.paint_icon_second);

                } else if (position == DISANMING) {
                    holder.crown.setImageResource(R.mipmap.paint_icon_third);

                } else {
                    holder.crown.setVisibility(View.INVISIBLE);
                }


                holder.work_title.setText(dmXiaohjUploadInfoDatas.get(position).getTitle());
                holder.author_name.setText(dmXiaohjUploadInfoDatas.get(position).getDrawerName());
                holder.author_school.setText(dmXiaohjUploadInfoDatas.get(position).getDrawerSchool());
                Logger2.debug("**************", dmXiaohjUploadInfoDatas.get(position).getPaintStatus());
                Logger2.debug("**************", PublishStatusEnum.PUBLISHED.toString());
                Logger2.debug("**************", "boolean == " + dmXiaohjUploadInfoDatas.get(position).getPaintStatus().equals(PublishStatusEnum.PUBLISHED.toString()));
                // The support view is enabled only when the status string exactly matches
                // PUBLISHED.toString().
                holder.txtSupport.setEnabled(dmXiaohjUploadInfoDatas.get(position).getPaintStatus().equals(PublishStatusEnum.PUBLISHED.toString()));

                if (dmXiaohjUploadInfoDatas.get(position).getListProjectImage() != null) {
                    String[] imageUrl = dmXiaohjUploadInfoDatas.get(position).getListProjectImage();
                    ImageLoader.loadWithDefaultImageReSize(imageUrl[0].replaceFirst("https", "http"), R.mipmap.ic_empty, holder.child_work);

                }
            }

            // The item handed to the listener is read from the tag at click time, while position
            // is the value captured when the row was bound.
            holder.child_work.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onItemClick(v, (DMXiaohjUploadInfoData) holder.itemView.getTag(), position);
                }
            });

            holder.txtSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onItemClick(v, (DMXiaohjUploadInfoData) holder.itemView.getTag(), position);
                }
            });

        }

        mHoder = holder;
        // This line runs outside the null check. When the list is null, getItemCount returns 0, so
        // this method is not called.
        holder.itemView.setTag(dmXiaohjUploadInfoDatas.get(position));

    }

    @Override
    public int getItemCount() {
        return dmXiaohjUploadInfoDatas == null ? 0 : dmXiaohjUploadInfoDatas.size();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }

    /**
     * view is whichever view was clicked, the image or the support view, so the listener can tell
     * the two actions apart.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, DMXiaohjUploadInfoData data, int position);
    }

    /**
     * Looks up the row's views once per holder. bringToFront raises the crown above its siblings
     * in the same parent.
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
