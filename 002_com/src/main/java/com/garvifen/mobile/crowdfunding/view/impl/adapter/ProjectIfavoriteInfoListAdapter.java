/*
 * Binds a list of favourited crowdfunding projects into RecyclerView rows: onCreateViewHolder
 * inflates the row layout and caches its views in MyViewHolder, and onBindViewHolder fills them
 * from each FundingFavoriteExt item. Binding picks a time text and label from the project status,
 * shows the raised amount and backer count, and sets a percentage label and seek bar from raised
 * versus goal amounts. Two seek bar callbacks, one for layout and one for progress changes, move
 * the percentage label so it follows the bar's thumb. Titles longer than 40 characters are
 * shortened by toStyleTitle.
 */
package com.garvifen.mobile.crowdfunding.view.impl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.model.FundingFavoriteExt;
import com.garvifen.mobile.crowdfunding.model.enums.ProjectCategory;
import com.garvifen.model.enums.ProjectStatus;
import com.garvifen.mobile.crowdfunding.widget.Format;
import com.garvifen.mobile.common.widget.ProjectSeekBar;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ProjectIfavoriteInfoListAdapter extends BaseAdapter<RecyclerView.ViewHolder, FundingFavoriteExt> {

    /**
     * The log tag string differs from this class's name; nothing shown reads it.
     */
    public static final String TAG = "ProjectInvestInfoListAdapter";
    public Context ctx;
    public int mPage = 1;
    public int mPageSize = 10;
    public boolean isInvest;
    public ProjectIfavoriteInfoListAdapter(Context ctx) {
        this.ctx = ctx;
    }
    public void setIsInvest(boolean isInvest){
        this.isInvest = isInvest;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        FundingFavoriteExt item = items.get(position);
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // Projects past the INITIATED, SCHEDULED and OPENED states show the time the campaign
        // took. FAILED, ARCHIVED and CANCELED projects, and ones with no finishTime, use the
        // stored timeOut hours. Others use finishTime minus openTime. Projects still in one of
        // those three states get a countdown built from openTime and timeOut, with the other
        // label.
        if (!item.project.status.equalsIgnoreCase(ProjectStatus.INITIATED.name()) &&
                                                                 !item.project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name()) &&
                                                                     !item.project.status.equalsIgnoreCase(ProjectStatus.OPENED.name())) {
            if (!item.project.status.equalsIgnoreCase(ProjectStatus.FAILED.name()) &&
                    !item.project.status.equalsIgnoreCase(ProjectStatus.ARCHIVED.name()) &&
                        !item.project.status.equalsIgnoreCase(ProjectStatus.CANCELED.name())) {
                if (item.project.finishTime <= 0) {
                    viewHolder.dayTextView.setText(Format.formatToDayOrHoursFromHours(item.project.timeOut));
                } else {
                    viewHolder.dayTextView.setText(Format.formatToDayOrHours(item.project.finishTime - item.project.openTime));
                }
            } else {
                viewHolder.dayTextView.setText(Format.formatToDayOrHoursFromHours(item.project.timeOut));
            }
            viewHolder.labelTimetip.setText("众筹耗时");
        } else {
            if (!TextUtils.isEmpty(String.valueOf(item.project.timeOut))){
                viewHolder.dayTextView.setText(Format.formatHourOfOut(item.project.openTime,item.project.timeOut));
            }
            viewHolder.labelTimetip.setText("距离结束时间");
        }
        if (!TextUtils.isEmpty(String.valueOf(item.project.raiseAmount))) {
            viewHolder.amount.setText("￥" + String.valueOf(item.project.raiseAmount));
        }
        if (!TextUtils.isEmpty(String.valueOf(item.project.raiseNumber))) {
            viewHolder.person.setText(String.valueOf(item.project.raiseNumber) + "人");
        }
        // The bar is reset to a 0–100 scale and a zero label before the goal check. A recycled row
        // therefore never keeps the previous item's percentage when goalAmount is zero or
        // negative.
        viewHolder.seekBar.setMax(100);
        viewHolder.progressTv.setText("已筹0%");

        // The goal must be positive so the division can't give infinity or NaN. Example: raised
        // 350 of goal 1000 gives progress 35 and the label text "35.0" after rounding half up to
        // one decimal. Raised 1500 gives 150, which ProgressBar clamps to its max of 100.
        if (item.project.goalAmount > 0.0) {
            int progress = (int) (item.project.raiseAmount / item.project.goalAmount * 100);
            String pro = new BigDecimal(item.project.raiseAmount / item.project.goalAmount * 100).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            viewHolder.progressTv.setText("已筹" + pro + "%");
            viewHolder.seekBar.setProgress(Integer.parseInt(new DecimalFormat("0").format(progress)));
        } else {
            viewHolder.seekBar.setProgress(0);
        }
        // setProgress above runs before this listener and the change listener are attached. So on
        // a new holder the label is first placed by this layout callback. Both listeners capture
        // this bind's viewHolder and replace any set by an earlier bind of the same recycled
        // holder.
        viewHolder.seekBar.setOnLayoutListener(new ProjectSeekBar.OnLayoutListener() {
            @Override
            public void onLayoutProgress(SeekBar seekBar, int progress) {
                LinearLayout.LayoutParams paramsStrength = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                String sureNameStrengthStr = viewHolder.progressTv.getText().toString();
                // The label is centred on the thumb's x position and clamped so it never starts
                // before the left edge. Example with thumb centre 300 and label width 80: progress
                // 30 gives margin 260, progress 70 gives 240 (20 further left), and progress 97
                // gives 150 (110 further left) with RIGHT gravity.
                if (progress >= 0) {
                    if (progress <= 50) {
                        paramsStrength.gravity = Gravity.LEFT;
                        int leftmargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - viewHolder.progressTv.getWidth() / 2;
                        if (leftmargin < 0) {
                            leftmargin = 0;
                        }
                        paramsStrength.leftMargin = leftmargin;
                    } else if (progress > 50 && progress < 95) {
                        paramsStrength.gravity = Gravity.LEFT;
                        int leftmargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 20 - viewHolder.progressTv.getWidth() / 2;
                        if (leftmargin < 0) {
                            leftmargin = 0;
                        }
                        paramsStrength.leftMargin = leftmargin;
                    } else if (progress >= 95) {
                        paramsStrength.gravity = Gravity.RIGHT;
                        int leftmargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 110 - viewHolder.progressTv.getWidth() / 2;
                        if (leftmargin < 0) {
                            leftmargin = 0;
                        }
                        paramsStrength.leftMargin = leftmargin;
                    }
                }
                // Posting with zero delay applies the new layout params after this callback
                // returns rather than inside it.
                viewHolder.progressTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.progressTv.setLayoutParams(paramsStrength);
                    }
                }, 0);
            }
        });
        // This repeats the layout callback's placement rules, so the label also follows the thumb
        // when progress changes after binding.
        viewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LinearLayout.LayoutParams paramsStrength = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                String sureNameStrengthStr = viewHolder.progressTv.getText().toString();
                if (progress >= 0) {
                    if (progress <= 50) {
                        paramsStrength.gravity = Gravity.LEFT;
                        int leftmargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - viewHolder.progressTv.getWidth() / 2;
                        if (leftmargin < 0) {
                            leftmargin = 0;
                        }
                        paramsStrength.leftMargin = leftmargin;
                    } else if (progress > 50 && progress < 95) {
                        paramsStrength.gravity = Gravity.LEFT;
                        int leftmargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 20 - viewHolder.progressTv.getWidth() / 2;
                        if (leftmargin < 0) {
                            leftmargin = 0;
                        }
                        paramsStrength.leftMargin = leftmargin;
                    } else if (progress >= 95) {
                        paramsStrength.gravity = Gravity.RIGHT;
                        int leftmargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 110 - viewHolder.progressTv.getWidth() / 2;
                        if (leftmargin < 0) {
                            leftmargin = 0;
                        }
                        paramsStrength.leftMargin = leftmargin;
                    }
                }
                viewHolder.progressTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.progressTv.setLayoutParams(paramsStrength);
                    }
                }, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The row's description view carries the bound item as its tag, so a handler given that
        // view can find the project.
        viewHolder.des.setTag(item);
        if (!TextUtils.isEmpty(item.project.title)) {
            viewHolder.des.setText(toStyleTitle(item.project.title));
        } else {
            viewHolder.des.setText("");
        }
        // A null category and the FENG_SF and FENG_CZ categories all get the same icon. Any other
        // category leaves the background as it was.
        if (item.project.category == null) {
            viewHolder.logo.setBackgroundResource(R.mipmap.ic_dream_publish);
        } else {
            if(item.project.category.contentEquals(ProjectCategory.FENG_SF.name())){
                viewHolder.logo.setBackgroundResource(R.mipmap.ic_dream_publish);
            }else if(item.project.category.contentEquals(ProjectCategory.FENG_CZ.name())){
                viewHolder.logo.setBackgroundResource(R.mipmap.ic_dream_publish);
            }
        }
    }
    /**
     * Titles over 40 characters keep their first 39 characters plus "...". Example: a 45-character
     * title becomes 42 characters. A title of exactly 40 is returned unchanged. The title must not
     * be null, which onBindViewHolder checks before calling.
     */
    public String toStyleTitle(String title){
        if (title.length()>40){
            return title.substring(0,39)+"...";
        }
        return title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        // The row is inflated with parent for layout params but not attached (false), because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.wt_act_funding_favorite, parent, false);
        holder = new MyViewHolder(view);
        return holder;
    }
    /**
     * Caches the row's child views once per holder so binding avoids repeated findViewById
     * lookups.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView des;
        LinearLayout personInfo;
        ProjectSeekBar seekBar;
        TextView progressTv;
        TextView labelTimetip;
        TextView person;
        TextView amount;
        TextView dayTextView;
        ImageView logo;
        View view_;
        ImageView arrow;
        MyViewHolder(View itemView) {
            super(itemView);
            des = (TextView) itemView.findViewById(R.id.tvDes);
            person = (TextView) itemView.findViewById(R.id.project_item_person_num);
            amount = (TextView) itemView.findViewById(R.id.project_item_amount);
            dayTextView = (TextView) itemView.findViewById(R.id.project_item_day);
            seekBar = (ProjectSeekBar) itemView.findViewById(R.id.project_item_seekbar);
            progressTv = (TextView) itemView.findViewById(R.id.project_progress_tv);
            labelTimetip = (TextView) itemView.findViewById(R.id.label_time_tip);
            logo = (ImageView) itemView.findViewById(R.id.ivLogo);
        }
    }
}
