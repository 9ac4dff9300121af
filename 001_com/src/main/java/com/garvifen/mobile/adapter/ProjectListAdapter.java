/*
 * Renders crowdfunding project cards and drives their paging. addItems merges a page of results,
 * drops projects whose id is already listed, and remembers the last item. onLoadMore uses that
 * item's id and status as a cursor and posts a ProjectsRequest on the default EventBus. renderView
 * fills each recycled card with a status-dependent time label, the amount and backer count, a
 * percentage text and seek bar whose label two listeners reposition, and a banner loaded
 * asynchronously.
 */
package com.garvifen.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvifen.event.request.ProjectsRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.widget.ProjectSeekBar;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.model.ProjectTag;
import com.garvifen.mobile.crowdfunding.model.enums.ProjectCategory;
import com.garvifen.model.enums.ProjectStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused")
public class ProjectListAdapter extends PageListAdapter<FundingProjectExt> {

	protected static final String TAG = ProjectListAdapter.class.getSimpleName();
	
	/**
	 * Last element after the most recent addItems; onLoadMore reads its id and status as the
	 * next-page cursor, and it stays null until a non-empty merge.
	 */
	private FundingProjectExt lastItem;

	public ProjectListAdapter(Context context) {
		super(context, R.layout.at_funding_new);
	}
	
	/**
	 * Same merge as the base addItems, but duplicates are matched by project.id rather than
	 * equals, so each new item needs a non-null project id. Example: listed ids [1, 2] with batch
	 * [2, 3] appends only 3. The cost is batch size times list size.
	 */
	private void appendItems(List<FundingProjectExt> moreItems) {
		if (items.size() == 0) {
			items.addAll(moreItems);
		} else {
			LinkedList<FundingProjectExt> latestItems = new LinkedList<FundingProjectExt>();
			for (FundingProjectExt newItem : moreItems) {
				boolean exists = false;
				for (FundingProjectExt of : items) {
					if (newItem.project.id.equals(of.project.id)) {
						exists = true;
						break;
					}
				}
				if (!exists)
					latestItems.add(newItem);
			}
			items.addAll(latestItems);
		}
		onItemsAdded();
	}
	
	@Override
	public void addItems(List<FundingProjectExt> proxyItems) {
		appendItems(proxyItems);
		
		// lastItem is refreshed after the merge, so an all-duplicate batch still leaves it on the
		// current last project.
		if (items != null && items.size() > 0) {
			lastItem = items.get(items.size() - 1);
		}
	}

	@Override
	protected void renderView(int position, View convertView) {
		convertView.setEnabled(false);
		convertView.setClickable(false);
		FundingProjectExt projectExt = items.get(position);
		
		ImageView ivBanner = ViewFinder.findCachedView(convertView, R.id.ivBanner);
		ImageView ivLogo = ViewFinder.findCachedView(convertView, R.id.ivLogo);
		TextView tvDes = ViewFinder.findCachedView(convertView, R.id.tvDes);
		ImageView ivFinished = ViewFinder.findCachedView(convertView, R.id.ivFinished);
		TextView person_num_tv = ViewFinder.findCachedView(convertView, R.id.project_item_person_num);
		TextView amount_tv = ViewFinder.findCachedView(convertView, R.id.project_item_amount);
		TextView day_tv = ViewFinder.findCachedView(convertView, R.id.project_item_day);
		final ProjectSeekBar sb = ViewFinder.findCachedView(convertView, R.id.project_item_seekbar);
		final TextView tv = ViewFinder.findCachedView(convertView, R.id.project_progress_tv);
		View videoFlag = ViewFinder.findCachedView(convertView, R.id.video_flag);
		// The GONE branch matters for recycled cards that earlier showed a project with a video.
		if (!TextUtils.isEmpty(projectExt.project.videoUrl)) {
			videoFlag.setVisibility(View.VISIBLE);
		} else {
			videoFlag.setVisibility(View.GONE);
		}
		
		final TextView labelTimeTip = ViewFinder.findCachedView(convertView, R.id.label_time_tip);
		
		if (!TextUtils.isEmpty(String.valueOf(projectExt.project.raiseAmount)))
			amount_tv.setText("￥" + Formatter.getHalfUpFormat().format(projectExt.project.raiseAmount));
		
		// Initiated, scheduled and opened projects show time remaining, from openTime and timeOut,
		// under the time-until-end label. Failed, archived and canceled ones show the whole
		// funding duration from timeOut. Any other status also gets the duration label.
		if (projectExt.project.status.equalsIgnoreCase(ProjectStatus.INITIATED.name())
				|| projectExt.project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name())
				|| projectExt.project.status.equalsIgnoreCase(ProjectStatus.OPENED.name())) {
            // 状态上线和预告， 显示剩余时间
			if (!TextUtils.isEmpty(String.valueOf(projectExt.project.timeOut)))
				day_tv.setText(Formatter.formatTimeLeft(projectExt.project.openTime, projectExt.project.timeOut));
			labelTimeTip.setText("距离结束时间");
        } else if (projectExt.project.status.equalsIgnoreCase(ProjectStatus.FAILED.name()) || 
        		 projectExt.project.status.equalsIgnoreCase(ProjectStatus.ARCHIVED.name()) ||
        		 projectExt.project.status.equalsIgnoreCase(ProjectStatus.CANCELED.name())) {
           //否则显示众筹时间
        	day_tv.setText(Formatter.formatHoursOrDays(projectExt.project.timeOut));
        	labelTimeTip.setText("众筹时间");
        } else {
        	if (projectExt.project.finishTime <= 0) {
        		// 没有结束时间，显示为众筹时间
        		day_tv.setText(Formatter.formatHoursOrDays(projectExt.project.timeOut));
            } else {
            	// timeOut is in hours and is multiplied by milliseconds per hour; the L suffix
            	// keeps the product in long arithmetic. Example: opened one hour ago with timeOut
            	// 48 leaves 47 hours; once the deadline passes, the duration is shown instead.
            	long timeLeft = projectExt.project.openTime + projectExt.project.timeOut * 3600000L - System.currentTimeMillis();
            	if (timeLeft > 0) {
            		day_tv.setText(Formatter.formatDaysHours(timeLeft)); 	
            	} else {
            		day_tv.setText(Formatter.formatHoursOrDays(projectExt.project.timeOut));
            	}
            }
        	labelTimeTip.setText("众筹时间");
        }
		
		if (!TextUtils.isEmpty(String.valueOf(projectExt.project.raiseNumber)))
			person_num_tv.setText(String.valueOf(projectExt.project.raiseNumber) + "人");
		
		//进度条处理
		
		sb.setMax(100);
		// Text and bar start from zero so that a card with no positive goal never keeps a recycled
		// percentage.
		tv.setText("已筹0%");
		if(projectExt.project.goalAmount > 0){
			// The bar gets the truncated whole percent capped at 100, while the text keeps the
			// uncapped value rounded half-up to one decimal. Example: a ratio of 1.5 gives text
			// 150.0% and a full bar; 0.456 gives 45.6% and a bar at 45.
			int tmp = (int)((projectExt.project.raiseAmount/projectExt.project.goalAmount)*100);
			
			tv.setText("已筹"+new BigDecimal((projectExt.project.raiseAmount/projectExt.project.goalAmount)*(double)100).setScale(1, BigDecimal.ROUND_HALF_UP).toString().trim()+"%");
			
			if(tmp > 100)
				tmp = 100;		
			//是根据比例分割为progress的值
			DecimalFormat decimalFormat = new DecimalFormat("0");
			String p = decimalFormat.format(tmp);
			sb.setProgress(Integer.parseInt(p));
			
		}else{
			sb.setProgress(0);
		}
		
		//seek bar 进度百分比处理
		
		sb.setOnLayoutListener(new ProjectSeekBar.OnLayoutListener() {
			
			@Override
			public void onLayoutProgress(SeekBar seekbar, int progress) {
				 // Places the percentage label by the thumb. Up to 50 it is centred on the thumb's
				 // x; from 51 to 94 it shifts 20 further left; from 95 gravity becomes RIGHT and
				 // it shifts 110 left. Negative margins become 0. Example: thumb centre 300, label
				 // width 80, progress 60 gives margin 240.
				 String progress_string;
				 final LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				 progress_string = tv.getText().toString();
	             if (progress >= 0) {
	                    if (progress <= 50) {
	                    	params.gravity = Gravity.LEFT; 
	                    	int m = ((ProjectSeekBar) seekbar).getSeekBarThumb().getBounds().centerX() - tv.getWidth() / 2;	                       
	                        params.leftMargin = m>=0?m:0;
	                    } else if (progress > 50 && progress < 95) {
	                    	params.gravity = Gravity.LEFT; 
	                    	int m = ((ProjectSeekBar) seekbar).getSeekBarThumb().getBounds().centerX() - 20 - tv.getWidth() / 2;	                     
	                        params.leftMargin = m>=0?m:0;
	                    } else if (progress >= 95) {
	                    	params.gravity = Gravity.RIGHT;
	                    	int m = ((ProjectSeekBar) seekbar).getSeekBarThumb().getBounds().centerX() - 110 - tv.getWidth() / 2; 
	                        params.leftMargin = m>=0?m:0;
	                    }
	                }
	             	// The new params are applied on a later pass of the UI message loop rather
	             	// than inside the current callback.
	             	tv.postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                            tv.setLayoutParams(params);
	                    }
	            }, 0);
			}
		});
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				 
				 // Repeats the layout listener's placement so the label follows the thumb whenever
				 // progress changes.
				 final LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				 String progress_string = tv.getText().toString();
	             if (progress >= 0) {
	                    if (progress <= 50) {
	                    	params.gravity = Gravity.LEFT; 
	                    	int m = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - tv.getWidth() / 2;	                       
	                        params.leftMargin = m>=0?m:0;
	                    } else if (progress > 50 && progress < 95) {
	                    	params.gravity = Gravity.LEFT; 
	                    	int m = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 20 - tv.getWidth() / 2;	                     
	                        params.leftMargin = m>=0?m:0;
	                    } else if (progress >= 95) {
	                    	params.gravity = Gravity.RIGHT;
	                    	int m = ((ProjectSeekBar) seekBar).getSeekBarThumb().getBounds().centerX() - 110 - tv.getWidth() / 2; 
	                        params.leftMargin = m>=0?m:0;
	                    }
	                }
	             	tv.postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                            tv.setLayoutParams(params);
	                    }
	            }, 0);
			}
		});
				
		if (!TextUtils.isEmpty(projectExt.project.title))
			tvDes.setText(truncateTitle(projectExt.project.title));
		
		// A null category and both named categories get the same logo drawable; any other value
		// leaves the background untouched.
		if (projectExt.project.category == null) {
			ivLogo.setBackgroundResource(R.drawable.ic_dream_publish);
		}else
		if (projectExt.project.category.contentEquals(ProjectCategory.FENG_SF.name())) {
			ivLogo.setBackgroundResource(R.drawable.ic_dream_publish);
		} else if (projectExt.project.category.contentEquals(ProjectCategory.FENG_CZ.name())) {
			ivLogo.setBackgroundResource(R.drawable.ic_dream_publish);
		}
		
		// Only the first mobileImage URL is loaded, and the finished bitmap is stretched with
		// FIT_XY; with no images the banner is cleared and set to ic_empty.
		if (projectExt.images != null && projectExt.images.mobileImage != null && projectExt.images.mobileImage.size() > 0) {
			int size = projectExt.images.mobileImage.size();
			String url = projectExt.images.mobileImage.get(0);
			ImageLoader.getInstance().displayImage(url, ivBanner, new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {					
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					ImageView v = (ImageView)view;
					v.setScaleType(ImageView.ScaleType.FIT_XY);
					v.setImageBitmap(loadedImage);
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
		} else {
			ivBanner.setImageDrawable(null);
			ivBanner.setImageResource(R.drawable.ic_empty);
		}
		
		// The finished marker shows for every status other than OPENED.
		if (!projectExt.project.status.equalsIgnoreCase(ProjectStatus.OPENED.name())) {
			ivFinished.setVisibility(View.VISIBLE);
		} else {
			ivFinished.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadMore() {
		// Nothing is requested until addItems has stored a last item with a project. The defaults
		// are cursor id "0" and status OPENED. When the item's id is non-empty it replaces the
		// default, together with its status if that is non-empty too.
		if (lastItem != null && lastItem.project != null) {
			String id = "0";
			String will = ProjectStatus.OPENED.name();
			if (!TextUtils.isEmpty(lastItem.project.id)) {
				if (!TextUtils.isEmpty(lastItem.project.status)) {
					will = lastItem.project.status;
				}
				id = lastItem.project.id;
			}
			onLoadStart();
			// onLoadStart runs before the request is posted; the request carries the cursor id, 10
			// and a status parameter.
			EventBus.getDefault().post(new ProjectsRequest(context, id, 10, null).add("status", will));
		}
	}

	/**
	 * Keeps the first 39 characters and appends an ellipsis, so a 50-character title becomes 42
	 * characters; titles of 40 or fewer pass unchanged, and title must be non-null.
	 */
	public String truncateTitle(String title) {
		if (title.length() > 40)
			return title.substring(0, 39) + "...";
		return title;
	}

	/**
	 * Returns null for an empty list; otherwise the last item's project id, which needs a non-null
	 * project.
	 */
	public String getLastProjectId() {
		if (items != null && items.size() > 0) {
			return items.get(items.size() - 1).project.id;
		}
		return null;
	}
	
    @Override
    public void clearItems() {
        // Empties the list without calling notifyDataSetChanged, and lastItem keeps its old value.
        items.clear();
    }

	/**
	 * Linear scan for a tag whose name equals tagName; tags and each tag's name must be non-null.
	 */
	private boolean hasTag(String tagName, List<ProjectTag> tags) {
		for (ProjectTag tag : tags) {
			if (tag.name.equals(tagName)) {
				return true;
			}
		}
		return false;
	}

}
