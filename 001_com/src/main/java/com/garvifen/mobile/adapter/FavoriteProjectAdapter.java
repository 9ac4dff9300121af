/*
 * Adapts a paged list of favorited crowdfunding projects into rows. Each row shows a logo, a
 * truncated title, the raised amount, a backer count, a time field with its caption, and a
 * progress bar whose percentage label follows the bar's thumb. onLoadMore posts a
 * ProjectFavoritesRequest for the next page on the default EventBus, using a page counter that
 * clearItems resets to 1. addItems appends each arriving batch, dropping entries whose project id
 * is already listed. renderView chooses the time text and caption from the project's status.
 */
package com.garvifen.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvifen.event.request.ProjectFavoritesRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.widget.ProjectSeekBar;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.crowdfunding.model.FundingFavoriteExt;
import com.garvifen.mobile.crowdfunding.model.enums.ProjectCategory;
import com.garvifen.model.enums.ProjectStatus;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

public class FavoriteProjectAdapter extends PageListAdapter<FundingFavoriteExt> {
    public static final String TAG = "ProjectInvestInfoListAdapter";
    public Context localContext = null;
    public BaseFrag fragment;
    public boolean showPersonInfo;

    /**
     * Last page requested. onLoadMore increments it before sending, so starting from 1 the first
     * load-more asks for page 2; clearItems puts it back to 1.
     */
    public int page = 1;
    /**
     * Sent as pageSize with every request; the constructor always overwrites this default of 10.
     */
    public int pageSize = 10;

    public FavoriteProjectAdapter(Context context, int pageSize, BaseFrag fragment) {
        super(context, R.layout.wt_act_funding_favorite);
        this.pageSize = pageSize;
        this.fragment = fragment;
        this.localContext = context;
    }

    public void setShowPersonInfo(boolean show) {
        this.showPersonInfo = show;
    }

    /** Whether a reply on its way is a further page (onLoadMore) rather than page 1. */
    public boolean loadingMore;

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void onLoadMore() {
        // With nothing loaded there is no page to continue from, so no request is posted and the
        // page counter stays unchanged.
        if (items.size() == 0) {
            return;
        }

        ProjectFavoritesRequest request = new ProjectFavoritesRequest(context);
        request.ext(getLoginUser());
        // Incremented before being added to the request, so the request carries the new value.
        page++;
        request.add("page", page);
        request.add("pageSize", pageSize);

        // The request is posted first, then onLoadStart marks the load as started.
        EventBus.getDefault().post(request);
        onLoadStart();
    }

    @Override
    public void addItems(List<FundingFavoriteExt> citems) {
        // The first batch is added as it comes, without checks. Later batches are matched by
        // project.id only against items already in the list, not against each other.
        if (items.size() == 0) {
            items.addAll(citems);
        } else {
            // only append projects that are not already in the list
            List<FundingFavoriteExt> tmp = new LinkedList<FundingFavoriteExt>();
            // Example: with listed ids {1, 2} and an incoming batch {2, 3, 3}, both 3s are
            // appended and the 2 is dropped. Each incoming entry costs one full scan of items.
            for (FundingFavoriteExt item : citems) {
                boolean exists = false;
                for (FundingFavoriteExt cur : items) {
                    if (item.project.id.equals(cur.project.id)) {
                        exists = true;
                        break;
                    }
                }

                if (!exists) {
                    tmp.add(item);
                }
            }
            items.addAll(tmp);
        }

        // Runs once per batch, after the items are appended, whichever branch ran.
        onItemsAdded();
    }

    @Override
    protected void renderView(int position, View convertView) {
        final FundingFavoriteExt ext = items.get(position);
        ImageView targets = ViewFinder.findCachedView(convertView, R.id.ivLogo);
        TextView content = ViewFinder.findCachedView(convertView, R.id.tvDes);
        TextView personNum = ViewFinder.findCachedView(convertView, R.id.project_item_person_num);
        TextView projectAmout = ViewFinder.findCachedView(convertView, R.id.project_item_amount);
        TextView projectDay = ViewFinder.findCachedView(convertView, R.id.project_item_day);
        final ProjectSeekBar projectSeekBar = ViewFinder.findCachedView(convertView, R.id.project_item_seekbar);
        final TextView progressTV = ViewFinder.findCachedView(convertView, R.id.project_progress_tv);
        final TextView tip = ViewFinder.findCachedView(convertView, R.id.label_time_tip);

        // Status is compared case-insensitively against enum names. The three running states show
        // time left, computed from openTime and timeOut, under a countdown caption. FAILED,
        // ARCHIVED and CANCELED show timeOut as a full duration. Every other status shows elapsed
        // time under the same caption as those ended states.
        if (ext.project.status.equalsIgnoreCase(ProjectStatus.INITIATED.name())
                || ext.project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name())
                || ext.project.status.equalsIgnoreCase(ProjectStatus.OPENED.name())) {
            if (!TextUtils.isEmpty(String.valueOf(ext.project.timeOut))) {
                projectDay.setText(Formatter.formatTimeLeft(ext.project.openTime, ext.project.timeOut));
            }
            tip.setText("距离结束时间");
        } else if (ext.project.status.equalsIgnoreCase(ProjectStatus.FAILED.name())
                || ext.project.status.equalsIgnoreCase(ProjectStatus.ARCHIVED.name())
                || ext.project.status.equalsIgnoreCase(ProjectStatus.CANCELED.name())) {
            projectDay.setText(Formatter.formatDurationFull((long) ext.project.timeOut));
            tip.setText("众筹耗时");
        } else {
            // A finishTime of zero or less means no finish was recorded, so timeOut is shown
            // instead. Otherwise finishTime minus openTime is passed to formatDaysHours.
            if (ext.project.finishTime <= 0) {
                projectDay.setText(Formatter.formatDurationFull((long) ext.project.timeOut));
            } else {
                long day = ext.project.finishTime - ext.project.openTime;
                projectDay.setText(Formatter.formatDaysHours(day));
            }
            tip.setText("众筹耗时");
        }

        if (!TextUtils.isEmpty(String.valueOf(ext.project.raiseAmount))) {
            projectAmout.setText("￥" + String.valueOf(ext.project.raiseAmount));
        }

        if (!TextUtils.isEmpty(String.valueOf(ext.project.raiseNumber))) {
            personNum.setText(String.valueOf(ext.project.raiseNumber) + "人");
        }
        // The bar always runs from 0 to 100, and the label is reset to 0% first, so a recycled row
        // never keeps a previous project's percentage when goalAmount is not positive.
        projectSeekBar.setMax(100);
        progressTV.setText("已筹0%");
        // The label rounds half-up to one decimal, while the bar takes the int cast, which
        // truncates. A quotient of 66.666… percent shows 66.7% on the label and 66 on the bar. A
        // goalAmount of zero or less skips the division entirely.
        if (ext.project.goalAmount > 0) {
            int process = (int) (ext.project.raiseAmount / ext.project.goalAmount * 100);

            BigDecimal bigDecimal = new BigDecimal(ext.project.raiseAmount / ext.project.goalAmount * 100);
            progressTV.setText("已筹" + bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "%");
            // Formatting the int with pattern "0" and parsing it back yields the same int.
            projectSeekBar.setProgress(Integer.parseInt(new DecimalFormat("0").format(process)));
        } else {
            projectSeekBar.setProgress(0);
        }
        // keep the progress label aligned with the seek bar thumb
        projectSeekBar.setOnLayoutListener(new ProjectSeekBar.OnLayoutListener() {
            @Override
            public void onLayoutProgress(SeekBar seekBar, int progress) {
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                String txt = progressTV.getText().toString();
                int leftMargin;
                // Fresh params are built on each call. Up to 50 the label is centred on the thumb;
                // from 51 to 94 it is shifted 20 px further left; from 95 gravity becomes RIGHT
                // with a 110 px shift. Every margin is clamped at 0. Example: a thumb centre of
                // 300 and a label width of 80 give margins of 260, 240 and 150.
                if (progress >= 0) {
                    if (progress <= 50) {
                        lp.gravity = Gravity.LEFT;
                        leftMargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - progressTV.getWidth() / 2;
                        lp.leftMargin = leftMargin >= 0 ? leftMargin : 0;
                    } else if (progress > 50 && progress < 95) {
                        lp.gravity = Gravity.LEFT;
                        leftMargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 20 - progressTV.getWidth() / 2;
                        lp.leftMargin = leftMargin >= 0 ? leftMargin : 0;
                    } else if (progress >= 95) {
                        lp.gravity = Gravity.RIGHT;
                        leftMargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 110 - progressTV.getWidth() / 2;
                        lp.leftMargin = leftMargin >= 0 ? leftMargin : 0;
                    }
                }

                // Posting applies the params on a later turn of the view's message queue, instead
                // of changing them inside the layout callback that triggered this.
                progressTV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressTV.setLayoutParams(lp);
                    }
                }, 0);


            }
        });
        // Repeats the layout listener's placement rules so the label also follows progress
        // changes; the two copies must be kept in step.
        projectSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                String txt = progressTV.getText().toString();
                int leftMargin;
                if (progress >= 0) {
                    if (progress <= 50) {
                        lp.gravity = Gravity.LEFT;
                        leftMargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - progressTV.getWidth() / 2;
                        lp.leftMargin = leftMargin >= 0 ? leftMargin : 0;
                    } else if (progress > 50 && progress < 95) {
                        lp.gravity = Gravity.LEFT;
                        leftMargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 20 - progressTV.getWidth() / 2;
                        lp.leftMargin = leftMargin >= 0 ? leftMargin : 0;
                    } else if (progress >= 95) {
                        lp.gravity = Gravity.RIGHT;
                        leftMargin = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 110 - progressTV.getWidth() / 2;
                        lp.leftMargin = leftMargin >= 0 ? leftMargin : 0;
                    }
                }

                progressTV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressTV.setLayoutParams(lp);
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

        // The title view carries the whole item as its tag, so the item can be recovered from the
        // view.
        content.setTag(ext);
        if (!TextUtils.isEmpty(ext.project.title)) {
            content.setText(truncateTitle(ext.project.title));
        } else {
            content.setText("");
        }

        // A null category and the FENG_SF and FENG_CZ categories all get the same icon.
        if (ext.project.category == null) {
            targets.setBackgroundResource(R.drawable.ic_dream_publish);
        } else {
            if (ext.project.category.contentEquals(ProjectCategory.FENG_SF.name())) {
                targets.setBackgroundResource(R.drawable.ic_dream_publish);
            } else if (ext.project.category.contentEquals(ProjectCategory.FENG_CZ.name())) {
                targets.setBackgroundResource(R.drawable.ic_dream_publish);
            }
        }

    }

    @Override
    public void clearItems() {
        // Emptying the list also rewinds paging, so after a reload the next onLoadMore asks for
        // page 2 again.
        items.clear();
        page = 1;
    }

    /**
     * Titles over 40 characters keep their first 39 and gain "...", so a 45-character title
     * becomes 42 characters. Shorter titles are returned unchanged. The argument must be non-null;
     * renderView checks it with TextUtils.isEmpty first.
     */
    public String truncateTitle(String title) {
        if (title.length() > 40) {
            return title.substring(0, 39) + "...";
        }
        return title;
    }
}
