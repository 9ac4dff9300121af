/*
 * Turns a growing list of FundingProjectExt items into project cards. setList appends a page while
 * skipping projects whose id is already held and remembers the last item, and onBindViewHolder
 * fills one MyViewHolder per position through renderViewItem. A card shows the raised amount, the
 * backer count, a time line whose wording depends on project status, a percentage label tied to
 * the seek bar, the title cut to length, a banner image and a finished badge. The progress label
 * is moved under the seek bar thumb from both the bar's layout callback and its progress callback.
 * reset empties the list, and getLastId reads the id of the last item.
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

import com.garvifen.framework.lib.image.ImageLoader;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.mobile.crowdfunding.model.ProjectTag;
import com.garvifen.mobile.crowdfunding.model.enums.ProjectCategory;
import com.garvifen.model.enums.ProjectStatus;
import com.garvifen.mobile.crowdfunding.widget.Format;
import com.garvifen.mobile.common.widget.ProjectSeekBar;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * RecyclerView adapter for crowdfunding project cards. Items live in items from BaseAdapter, and
 * every holder is refilled from scratch on each bind because holders are recycled.
 */
public class ProjectListAdapter extends BaseAdapter<RecyclerView.ViewHolder, FundingProjectExt> {

    protected static final String TAG = ProjectListAdapter.class.getSimpleName();
    /**
     * Last item held after the most recent setList that left the list non-empty; nextPage reads
     * it.
     */
    private FundingProjectExt mLastFundingProjectExt;
    /**
     * Used only to get a LayoutInflater in onCreateViewHolder.
     */
    Context context;

    public ProjectListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends projectList to items, skipping any project whose project.id equals one already in
     * items. The check is against items only, so duplicates inside projectList itself are all
     * kept: items ids [1, 2] and incoming [2, 3, 3] append 3 and 3. When items is empty,
     * everything is added without any check. Each incoming entry scans all items, so cost grows
     * with both sizes.
     */
    private void setProjectList(List<FundingProjectExt> projectList) {
        if (items.size() == 0) {
            items.addAll(projectList);
        } else {
            List<FundingProjectExt> temp = new LinkedList<FundingProjectExt>();
            for (FundingProjectExt projectExt : projectList) {
                boolean need = true;
                for (FundingProjectExt projectExt1 : items) {
                    if (projectExt.project.id.equals(projectExt1.project.id)) {
                        need = false;
                        break;
                    }
                }
                if (need) {
                    temp.add(projectExt);
                }
            }
            items.addAll(temp);
        }
    }

    /**
     * Merges the new page and then records the tail item; if the list is still empty, the previous
     * mLastFundingProjectExt stays.
     */
    public void setList(List<FundingProjectExt> projectList) {
        setProjectList(projectList);
        if (items != null && items.size() > 0) {
            mLastFundingProjectExt = items.get(items.size() - 1);
        }
    }

    /**
     * Refills the card from data on every call because holders are recycled. The seek bar max and
     * progress text get defaults before the goal check, so a card with no goal does not keep the
     * previous project's percentage.
     */
    private void renderViewItem(final MyViewHolder viewHolder, FundingProjectExt data) {
        if (!TextUtils.isEmpty(String.valueOf(data.project.raiseAmount))) {
            String total = Format.getFormat2DecimalNoSeperator().format(data.project.raiseAmount);
            viewHolder.amount.setText("￥" + total);
        }
        // INITIATED, SCHEDULED and OPENED, compared without case, show a countdown built from
        // openTime and timeOut. Every other status shows a total duration.
        if (data.project.status.equalsIgnoreCase(ProjectStatus.INITIATED.name()) ||
                data.project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name()) ||
                data.project.status.equalsIgnoreCase(ProjectStatus.OPENED.name())) {
            if (!TextUtils.isEmpty(String.valueOf(data.project.timeOut))) {
                viewHolder.dayTextView.setText(Format.formatHourOfOut(data.project.openTime, data.project.timeOut));
            }
            viewHolder.labelTimetip.setText("距离结束时间");

        } else {
            // A finishTime of zero or less shows the duration from the timeOut hours directly.
            if (data.project.finishTime <= 0) {
                viewHolder.dayTextView.setText(Format.formatToDayOrHoursFromHours(data.project.timeOut));
            } else {
                // timeOut is in hours
                long time = data.project.openTime + data.project.timeOut * 3600000L - System.currentTimeMillis();
                // Remaining time is openTime plus timeOut hours, minus now, in milliseconds; 48
                // hours add 172,800,000 ms. A positive result is shown as days or hours left,
                // otherwise the total duration from timeOut is shown.
                if (time > 0) {
                    viewHolder.dayTextView.setText(Format.formatToDayOrHours(time));
                } else {
                    viewHolder.dayTextView.setText(Format.formatToDayOrHoursFromHours(data.project.timeOut));
                }
            }
            // Runs after the finishTime branch and overwrites its text, so FAILED, ARCHIVED and
            // CANCELED always show the total duration from timeOut.
            if (data.project.status.equalsIgnoreCase(ProjectStatus.FAILED.name())
                    || data.project.status.equalsIgnoreCase(ProjectStatus.ARCHIVED.name())
                    || data.project.status.equalsIgnoreCase(ProjectStatus.CANCELED.name())) {
                viewHolder.dayTextView.setText(Format.formatToDayOrHoursFromHours(data.project.timeOut));
            }
            viewHolder.labelTimetip.setText("众筹时间");
        }
        if (!TextUtils.isEmpty(String.valueOf(data.project.raiseNumber))) {
            viewHolder.person.setText(String.valueOf(data.project.raiseNumber) + "人");
        }

        viewHolder.seekBar.setMax(100);
        viewHolder.progressTv.setText("已筹0%");

        // With a positive goal, the label shows raised / goal * 100, rounded half up to one
        // decimal. The bar gets the truncated integer, capped at 100. Example: raised 3000 and
        // goal 2000 give a label of 150.0 percent and a full bar.
        if (data.project.goalAmount > 0) {
            int progress = (int) (data.project.raiseAmount / data.project.goalAmount * 100);

            BigDecimal bigDecimal = new BigDecimal((data.project.raiseAmount / data.project.goalAmount * 100));
            String pro = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toString().trim();
            viewHolder.progressTv.setText("已筹" + pro + "%");
            if (progress > 100) {
                progress = 100;
            }
            // Formatting the int with pattern 0 and parsing it back yields the same value.
            DecimalFormat df1 = new DecimalFormat("0");
            String p = df1.format(progress);
            viewHolder.seekBar.setProgress(Integer.parseInt(p));
        } else {
            viewHolder.seekBar.setProgress(0);
        }

        // Places progressTv horizontally under the seek bar thumb whenever the bar lays out. The
        // progress listener below repeats the same placement, so the label also follows progress
        // changes.
        viewHolder.seekBar.setOnLayoutListener(new ProjectSeekBar.OnLayoutListener() {
            @Override
            public void onLayoutProgress(SeekBar seekBar, int progress) {
                final LinearLayout.LayoutParams paramsStrength = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                viewHolder.progressTv.getText().toString();

                // The left margin is the thumb's centre x minus half the label width, in pixels,
                // clamped at 0. Above 50 it moves a further 20 px left, and from 95 it uses right
                // gravity and moves 110 px. Example: centre 300 and label width 80 give 260 at
                // progress 40, 240 at 70 and 150 at 97.
                if(progress >=0){
                    if(progress <= 50){
                        paramsStrength.gravity = Gravity.LEFT;
                        int leftmargin = ( (ProjectSeekBar)seekBar).getSeekBarThumb().getBounds().centerX() - viewHolder.progressTv.getWidth()/2;
                        if(leftmargin < 0) {
                            leftmargin = 0;
                        }
                        paramsStrength.leftMargin = leftmargin;
                    } else if(progress > 50 && progress < 95) {
                        paramsStrength.gravity = Gravity.LEFT;
                        int leftmargin = ( (ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 20 - viewHolder.progressTv.getWidth()/2;
                        if(leftmargin < 0) {
                            leftmargin = 0;
                        }

                        paramsStrength.leftMargin = leftmargin;
                    } else if(progress >= 95) {
                        paramsStrength.gravity = Gravity.RIGHT;
                        int leftmargin = ( (ProjectSeekBar)seekBar).getSeekBarThumb().getBounds().centerX() - 110 - viewHolder.progressTv.getWidth()/2;
                        if(leftmargin < 0) {
                            leftmargin = 0;
                        }
                        paramsStrength.leftMargin = leftmargin;
                    }
                }
                // A zero-delay post applies the new layout params after the current callback
                // returns rather than inside it.
                viewHolder.progressTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.progressTv.setLayoutParams(paramsStrength);
                    }
                },0);
            }
        });

        // Both listeners are replaced on every bind so they capture the current holder; the
        // touch-tracking callbacks do nothing.
        viewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                final LinearLayout.LayoutParams paramsStrength = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                viewHolder.progressTv.getText().toString();

                // These bands and pixel offsets must match the layout listener above, since both
                // set the params of the same label.
                if(progress >=0){
                    if(progress <= 50){
                        paramsStrength.gravity = Gravity.LEFT;
                        int leftmargin = ( (ProjectSeekBar)seekBar).getSeekBarThumb().getBounds().centerX() - viewHolder.progressTv.getWidth()/2;
                        if(leftmargin < 0) {
                            leftmargin = 0;
                        }
                        paramsStrength.leftMargin = leftmargin;
                    } else if(progress > 50 && progress < 95) {
                        paramsStrength.gravity = Gravity.LEFT;
                        int leftmargin = ( (ProjectSeekBar)seekBar).getSeekBarThumb().getBounds().centerX() - 20 - viewHolder.progressTv.getWidth()/2;
                        if(leftmargin < 0) {
                            leftmargin = 0;
                        }
                        paramsStrength.leftMargin = leftmargin;
                    } else if(progress >= 95) {
                        paramsStrength.gravity = Gravity.RIGHT;
                        int leftmargin = ( (ProjectSeekBar)seekBar).getSeekBarThumb().getBounds().centerX() - 110 - viewHolder.progressTv.getWidth()/2;
                        if(leftmargin < 0) {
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
                },0);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // An empty or null title clears the text, so a recycled card does not show the previous
        // title.
        if (!TextUtils.isEmpty(data.project.title)) {
            viewHolder.des.setText(toStyleTitle(data.project.title));
        } else {
            viewHolder.des.setText("");
        }
        if (data.project.category == null) {
            viewHolder.logo.setBackgroundResource(R.mipmap.ic_dream_publish);
        } else if (data.project.category.contentEquals(ProjectCategory.FENG_SF.name())) {
            viewHolder.logo.setBackgroundResource(R.mipmap.ic_dream_publish);
        } else if (data.project.category.contentEquals(ProjectCategory.FENG_CZ.name())) {
            viewHolder.logo.setBackgroundResource(R.mipmap.ic_dream_publish);
        }
        // Only the first mobile image is used; without one, the banner shows the empty
        // placeholder.
        if (data.images != null && data.images.mobileImage != null && data.images.mobileImage.size() > 0) {
            data.images.mobileImage.size();
            String url = data.images.mobileImage.get(0);
            ImageLoader.loadWithDefaultImage(url, R.mipmap.ic_empty, viewHolder.banner);
        } else {
            viewHolder.banner.setImageDrawable(null);
            viewHolder.banner.setImageResource(R.mipmap.ic_empty);
        }

        // The finished badge shows for every status except OPENED, compared without case,
        // including INITIATED and SCHEDULED.
        if (!data.project.status.equalsIgnoreCase(ProjectStatus.OPENED.name())) {
            viewHolder.finished.setVisibility(View.VISIBLE);
        } else {
            viewHolder.finished.setVisibility(View.GONE);
        }
    }

    public void nextPage() {
        if (mLastFundingProjectExt == null) {
            return;
        }
        if (mLastFundingProjectExt.project == null) {
            return;
        }
        String status = ProjectStatus.OPENED.name();
        String id = "";
        if (!TextUtils.isEmpty(mLastFundingProjectExt.project.id)) {
            if (!TextUtils.isEmpty(mLastFundingProjectExt.project.status)) {
                status = mLastFundingProjectExt.project.status;
            }
            id = mLastFundingProjectExt.project.id;
        }
    }


    /**
     * A title over 40 characters keeps its first 39 and gains an ellipsis, so a 50-character title
     * becomes 42 characters; 40 or fewer come back unchanged. A null title throws
     * NullPointerException, so callers check it first, as renderViewItem does.
     */
    public String toStyleTitle(String title) {
        if (title.length() > 40) {
            title = title.substring(0, 39) + "...";
        }
        return title;
    }


    private boolean searchTag(String text, List<ProjectTag> tagList) {
        for (ProjectTag tag : tagList) {
            if (tag.name.equals(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id of the last held item, or null when the list is empty.
     */
    public String getLastId() {
        if (items != null && items.size() > 0) {
            FundingProjectExt projectExt = items.get(items.size() - 1);
            return projectExt.project.id;
        }
        return null;
    }


    /**
     * Removes all held projects; the next setList then adds its whole list without the duplicate
     * check.
     */
    public void reset() {
        items.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, since RecyclerView adds the item view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.at_funding_new, parent, false));
    }

    private RecyclerView.ViewHolder holder;
    private int position;

    /**
     * Every position uses MyViewHolder. The video flag shows only when the project has a non-empty
     * videoUrl, and then renderViewItem fills the rest of the card.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        this.holder = holder;
        this.position = position;
        MyViewHolder viewHolder = (MyViewHolder) holder;
        FundingProjectExt data = items.get(position);
        if (!TextUtils.isEmpty(data.project.videoUrl)) {
            viewHolder.videoFlagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.videoFlagView.setVisibility(View.GONE);
        }
        renderViewItem(viewHolder, data);
    }

    /**
     * Looks up the card's views once per holder so each bind reuses them.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView banner;
        ImageView logo;
        TextView des;
        ImageView finished;

        TextView person;
        TextView amount;
        TextView dayTextView;
        TextView labelTimetip;

        ProjectSeekBar seekBar;
        TextView progressTv;
        View videoFlagView;

        public MyViewHolder(View view) {
            super(view);
            banner = (ImageView) view.findViewById(R.id.ivBanner);
            logo = (ImageView) view.findViewById(R.id.ivLogo);
            des = (TextView) view.findViewById(R.id.tvDes);
            finished = (ImageView) view.findViewById(R.id.ivFinished);
            person = (TextView) view.findViewById(R.id.project_item_person_num);
            amount = (TextView) view.findViewById(R.id.project_item_amount);
            dayTextView = (TextView) view.findViewById(R.id.project_item_day);
            seekBar = (ProjectSeekBar) view.findViewById(R.id.project_item_seekbar);
            progressTv = (TextView) view.findViewById(R.id.project_progress_tv);
            labelTimetip = (TextView) view.findViewById(R.id.label_time_tip);
            videoFlagView = view.findViewById(R.id.video_flag);
        }
    }

}
