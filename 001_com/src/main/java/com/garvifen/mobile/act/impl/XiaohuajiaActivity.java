/*
 * Shows a paged gallery of paintings with a large preview image, title, author line and position
 * indicator. The data comes from list requests posted on the EventBus, and the replies arrive in
 * onEventMainThread. init runs after view binding: it sizes the preview, builds the adapter over
 * the shared mList, then posts the first request, while the gallery's load callback posts further
 * pages. Each request records its PageInfo in mCurrentPageInfo, whose load type decides whether a
 * response replaces or extends mList; only a non-empty successful response promotes it to
 * mLastPageInfo. Tapping the preview or the title opens the project summary for the selected
 * painting.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import com.garvifen.event.request.XiaohuajiaListRequest;
import com.garvifen.event.response.XiaohuajiaListResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.adapter.XiaohuajiaGalleryAdapter;
import com.garvifen.mobile.crowdfunding.model.FundingProject;
import com.garvifen.mobile.util.DateUtils;
import com.garvifen.mobile.util.DeviceUtils;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.UrlUtil;
import com.garvifen.mobile.view.GarvifenGallery;
import com.garvifen.model.PageInfo;
import com.garvifen.model.Xiaohuajia;
import com.garvifen.model.XiaohuajiaListResult;
import com.garvifen.model.enums.LoadType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

/**
 * 小画家Activity
 */
@EActivity(R.layout.act_xiaohuajia)
public class XiaohuajiaActivity extends Base implements ViewSwitcher.ViewFactory {

	private static final String CHINESE_COMMA = "，";

	private static final String CHINESE_PERIOD = "。";

	private static final String EMPTY_STRING = "";

	/**
	 * The same list object is handed to the adapter, so it is cleared and appended in place rather
	 * than replaced.
	 */
	List<Xiaohuajia> mList;

	@ViewById(R.id.paint_gallery)
	GarvifenGallery mGallery;

	@ViewById(R.id.empty_view)
	View mEmptyView;

	@ViewById(R.id.search_button)
	Button mBtnSearch;

	@ViewById(R.id.search_text)
	EditText mEditSearch;

	@ViewById(R.id.paint_image_switcher)
	ImageSwitcher mImageSwitcher;

	@ViewById(R.id.paint_num_indicator)
	TextView mPaintNumIndicator;

	@ViewById(R.id.paint_title)
	TextView mPaintTitle;

	@ViewById(R.id.paint_author)
	TextView mPaintAuthor;

	@ViewById(R.id.paint_description)
	TextView mPaintDesc;

	@ViewById(R.id.paint_detail_arrow)
	ImageView mPaintDetailArrow;

	@ViewById(R.id.paint_title_layout)
	RelativeLayout mPaintTitleLayout;

	private XiaohuajiaGalleryAdapter mPaintAdapter;

	/**
	 * mCurrentPageInfo describes the latest request and its load type; mLastPageInfo is the last
	 * page that returned data and is the base for the next page.
	 */
	private PageInfo mCurrentPageInfo, mLastPageInfo;

	private void addTextChangeListener() {
	}

	private void calculateImageHeight() {
		// Two thirds of the screen width, rounded down by integer division: 1080 gives 720, 1000 gives
		// 666.
		int screenWidth = DeviceUtils.getScreenWidth(app);
		int expectHeight = screenWidth * 2 / 3;
		android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) mImageSwitcher.getLayoutParams();
		layoutParams.width = -1;
		layoutParams.height = expectHeight;
		mImageSwitcher.setLayoutParams(layoutParams);
	}

	private void configViews() {
		mPaintAdapter = new XiaohuajiaGalleryAdapter(this, R.layout.wt_xiaohuajia_gallery_item);
		mList = new LinkedList<Xiaohuajia>();
		mPaintAdapter.setItems(mList, true);
		mGallery.setCallbackDuringFling(false);
		mGallery.setAdapter(mPaintAdapter);
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Selecting an item loads its picture and text, then refreshes the indicator and
				// the empty-state views.
				switchImages(mList.get(position));

				updateRelativeViews();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mGallery.setOnGalleryLoadListener(new GarvifenGallery.OnGalleryLoadListener() {
			@Override
			public void onLoad() {
				doMoreLoad();
			}
		});

		mImageSwitcher.setFactory(this);
		mImageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		mImageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
	}

	/**
	 * The default PageInfo carries the search box text as its query.
	 */
	private void doInitLoad() {
		showLoadingDialog(R.string.loading);
		String query = mEditSearch.getText().toString();
		mCurrentPageInfo = PageInfo.newDefaultInstance().setQuery(query);
		EventBus.getDefault().post(new XiaohuajiaListRequest(getApplicationContext(), mCurrentPageInfo));
	}

	final void doMoreLoad() {
		// With no successful load yet, the default page is requested and also stored as the last
		// page. Otherwise the page after the last successful one is requested as MORE_LOAD with
		// the same query and page size. mLastPageInfo only advances on a non-empty response.
		if (mLastPageInfo == null)
			mCurrentPageInfo = mLastPageInfo = PageInfo.newDefaultInstance();
		else
			mCurrentPageInfo = PageInfo.newInstance(LoadType.MORE_LOAD, mLastPageInfo.getQuery(),
					mLastPageInfo.nextPage(), mLastPageInfo.getPageSize());
		EventBus.getDefault().post(new XiaohuajiaListRequest(getApplicationContext(), mCurrentPageInfo));
	}

	/**
	 * Builds the prefix plus optional gender, birth year and school clauses, each followed by a
	 * Chinese comma. A null item, or one with none of these, yields just the prefix.
	 */
	private String getAuthorIntroduction(Xiaohuajia xiaohuajia) {
		StringBuilder builder = new StringBuilder(getString(R.string.label_xiaohuajia_introduction_prefix));
		if (xiaohuajia != null) {
			// 是否已添加性别
			Boolean gender = xiaohuajia.getAuthorMale();
			if (gender != null) {
				String value = gender ? getString(R.string.label_xiaohuajia_introduction_boy) : getString(R.string.label_xiaohuajia_introduction_girl);
				builder.append(getString(R.string.label_xiaohuajia_introduction_gender, value)).append(CHINESE_COMMA);
			}
			// 是否已添加出生年月日
			String year = DateUtils.extractYear(xiaohuajia.getAuthorBirthday(), "yyyy");
			if (!TextUtils.isEmpty(year)) {
				builder.append(getString(R.string.label_xiaohuajia_introduction_birth_year, year)).append(CHINESE_COMMA);
			}
			// 是否已添加学校
			String school = xiaohuajia.getSchool();
			// A school equal to the "from other" label is skipped as if it were absent.
			if (!TextUtils.isEmpty(school) && !getString(R.string.label_xiaohuajia_introduction_from_other).contentEquals(school)) {
				builder.append(getString(R.string.label_xiaohuajia_introduction_from, school)).append(CHINESE_COMMA);
			}
			// Turns the final comma into a period, so "prefix, gender clause, comma, year clause,
			// comma" becomes "prefix, gender clause, comma, year clause, period".
			if (builder.toString().endsWith(CHINESE_COMMA)) {
				builder.replace(builder.lastIndexOf(CHINESE_COMMA), builder.length(), CHINESE_PERIOD);
			}
		}
		return builder.toString();
	}

	private boolean hasPainterData() {
		return mList != null && !mList.isEmpty();
	}

	private void savePageInfoOnSuccess() {
		mLastPageInfo = mCurrentPageInfo;
	}

	/**
	 * Starts an asynchronous image load and sets the text right away, so the title can show before
	 * the picture does; a failed load shows ic_empty. A null item changes nothing.
	 */
	final void switchImages(Xiaohuajia item) {
		if (item != null) {
			ImageLoader.getInstance().loadImage(UrlUtil.getInstance().toFullImageUrl(item.getPaintPicture()), new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {
				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {
					mImageSwitcher.setImageResource(R.drawable.ic_empty);
				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					BitmapDrawable bitmapDrawable = new BitmapDrawable(app().getResources(), bitmap);
					mImageSwitcher.setImageDrawable(bitmapDrawable);
				}

				@Override
				public void onLoadingCancelled(String s, View view) {
				}
			});
			mPaintTitle.setText(item.getPaintName());
			mPaintAuthor.setText(getString(R.string.label_xiaohuajia_author_format, item.getAuthorName()));
			mPaintDesc.setText(getAuthorIntroduction(item));
		}
	}

	/**
	 * Opens the summary only when the list is non-empty, the selected item has a project and that
	 * project has a non-empty id; otherwise the tap does nothing.
	 */
	private void toProjectSummary() {
		if (hasPainterData()) {
			Xiaohuajia item = (Xiaohuajia) mGallery.getSelectedItem();
			FundingProject project = item.getProject();
			if (project != null) {
				String projectId = project.id;
				String xiaohuajiaId = item.getId();
				if (!TextUtils.isEmpty(projectId)) {
					toXiaohuajiaProjectSummary(projectId, xiaohuajiaId);
				}
			}
		}
	}

	private void toXiaohuajiaProjectSummary(String projectId, String xiaohuajiaId) {
		Intent intent = new Intent(this, XiaohuajiaProjectSummery_.class);
		intent.putExtra("projectid", projectId);
		intent.putExtra("xiaohuajiaid", xiaohuajiaId);
		startActivity(intent);
	}

	/**
	 * Clearing the search box on empty results means the next press of the search button queries
	 * with empty text.
	 */
	private void toggleContentView(boolean noData) {
		if (noData) {
			mEmptyView.setVisibility(View.VISIBLE);
			mEditSearch.setText("");
		} else {
			mEmptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the list contents, with null counting as empty. It selects the first item when
	 * there is one, so getSelectedItem has a value for the image update that follows.
	 */
	private void updateGalleryAfterInitLoad(List<Xiaohuajia> dataList) {
		mList.clear();
		if (dataList != null) {
			mList.addAll(dataList);
		}
		mPaintAdapter.setItems(mList, true);
		mPaintAdapter.notifyDataSetChanged();
		if (mPaintAdapter.getCount() > 0) {
			mGallery.setSelection(0);
		}
	}

	/**
	 * An empty or null page leaves the list unchanged but still notifies the adapter.
	 */
	private void updateGalleryAfterMoreLoad(List<Xiaohuajia> dataList) {
		if (dataList != null && !dataList.isEmpty()) {
			mList.addAll(dataList);
			mPaintAdapter.setItems(mList, false);
		}
		mPaintAdapter.notifyDataSetChanged();
	}

	private void updateOtherViewsAfterInitLoad(List<Xiaohuajia> dataList) {
		if (dataList != null && !dataList.isEmpty()) {
			Xiaohuajia selectedPainter = (Xiaohuajia) mGallery.getSelectedItem();
			switchImages(selectedPainter);
		} else {
			mImageSwitcher.setImageResource(R.drawable.ic_empty);
		}
	}

	/**
	 * Decides by the whole list, not the new page, so after an empty extra page the current
	 * selection is shown again rather than cleared.
	 */
	private void updateOtherViewsAfterMoreLoad(List<Xiaohuajia> dataList) {
		if (mList != null && !mList.isEmpty()) {
			Xiaohuajia selectedPainter = (Xiaohuajia) mGallery.getSelectedItem();
			switchImages(selectedPainter);
		} else {
			mImageSwitcher.setImageResource(R.drawable.ic_empty);
		}
	}

	final void updateRelativeViews() {
		if (mList != null && !mList.isEmpty()) {
			toggleContentView(false);
			mPaintDetailArrow.setVisibility(View.VISIBLE);
			// The selection position is zero-based, so the first painting shows index 1.
			int index = mGallery.getSelectedItemPosition() + 1;
			int totalCount = mList.size();
			mPaintNumIndicator.setText(getString(R.string.label_xiaohuajia_index_format2, index));
		} else {
			// With no items, the empty view is shown and every text field is blanked.
			toggleContentView(true);
			mPaintNumIndicator.setText(EMPTY_STRING);
			mPaintTitle.setText(EMPTY_STRING);
			mPaintAuthor.setText(EMPTY_STRING);
			mPaintDesc.setText(EMPTY_STRING);
			mPaintDetailArrow.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The load type of the request that produced this response chooses the update path; both paths
	 * end in updateRelativeViews.
	 */
	private void updateViews(List<Xiaohuajia> dataList) {
		switch (mCurrentPageInfo.getLoadType()) {
			case INIT_LOAD:
				updateGalleryAfterInitLoad(dataList);
				updateOtherViewsAfterInitLoad(dataList);
				break;
			case MORE_LOAD:
				updateGalleryAfterMoreLoad(dataList);
				updateOtherViewsAfterMoreLoad(dataList);
				break;
		}
		updateRelativeViews();
	}

	/**
	 * Order matters: configViews creates the list and adapter that the response to doInitLoad
	 * updates, so it must come first.
	 */
	@AfterViews
	void init() {
		resetActionbar(R.string.label_xiaohuajia_title);
		StatisticsManager.onEvent(app, "china_painter_entry");
		setEnableDetectRightGesture(false);
		addTextChangeListener();
		calculateImageHeight();
		configViews();
		doInitLoad();
	}

	@Override
	public View makeView() {
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(R.drawable.ic_empty);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return imageView;
	}

	/**
	 * Any failure or empty result goes through updateViews(null). For an INIT_LOAD request this
	 * empties the gallery and shows the empty view; for a MORE_LOAD request it keeps what is
	 * shown. Only a non-empty result advances mLastPageInfo.
	 */
	public void onEventMainThread(XiaohuajiaListResponse response) {
		if (!handleError(response)) {
			updateViews(null);
		} else {
			XiaohuajiaListResult result = (XiaohuajiaListResult) response.result.data;
			if (result != null && result.results != null && !result.results.isEmpty()) {
				savePageInfoOnSuccess();
				updateViews(result.results);
			} else {
				updateViews(null);
			}
		}
	}

	@Click({ R.id.search_button, R.id.paint_image_switcher, R.id.paint_title_layout })
	public void searchPainterList(View view) {
		// The search button logs the query and restarts the load; the image and the title open the
		// selected painting's project summary.
		switch (view.getId()) {
			case R.id.search_button:
				String query = mEditSearch.getText().toString();
				StatisticsManager.onEvent(app, "china_painter_search", query, 1);
				doInitLoad();
				break;
			case R.id.paint_image_switcher:
			case R.id.paint_title_layout:
				toProjectSummary();
				break;
		}
	}
}
