/*
 * Shows the user's investments on two swipeable pages, one for investments still held and one for
 * those already transferred, and keeps a row of tab views in step with the pager. init runs after
 * the views are bound. It builds the adapter, picks the start page from the "type" intent extra
 * and marks the matching tab. After that, swipes go through onPageSelected and tab clicks go
 * through toggle, and both end in resetTabselection. The class also handles contract PDFs: event
 * handlers show the file, or show a dialog that lets the user browse for it through
 * openFolderAndChooseContract, and the picked document comes back in onActivityResult.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import b.a.a.AfterViews;
import b.a.a.EActivity;
import b.a.a.OnClick;
import b.a.a.ViewById;

import com.garvifen.a.FilePaths;
import com.garvifen.event.a.ContractFileErrorEvent;
import com.garvifen.event.a.ContractFolderErrorEvent;
import com.garvifen.event.a.ViewInvestContractResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.frag.impl.InvestListFrag;
import com.garvifen.mobile.frag.impl.MyInvestListAssignedAlreadyFrag;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的投资
 * Activity
 * 包含持有投资和债权转让投资列表
 */
@EActivity(R.layout.act_my_invest)
public class MyInvestRecord extends Base implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Shared by openFolderAndChooseContract and onActivityResult, so results that arrive under any
     * other request code are ignored here.
     */
    public static final int REQUEST_CODE_VIEW_CONTRACT = 1001;
    @ViewById(R.id.assigned_already)
    TextView tabAssignedAlready;
    @ViewById(R.id.hold)
    TextView tabHold;

    PagerAdapter pagerAdapter;

    /**
     * Filled in init in INDEX_HOLD, INDEX_ASSIGNED_ALREADY order, because resetTabselection
     * indexes it by page position.
     */
    View[] tabs;

    @ViewById
    AutoScrollViewPager viewPager;

    @ViewById
    View toolbar;

    @ViewById
    View divider;

    int page = 1;
    int pageSize = 20;

    /**
     * Builds one fragment per page, and hands each fragment this activity as its parent.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than the two known indexes return null, but getCount keeps the pager
            // asking for 0 and 1 only.
            Fragment fragment = null;
            BaseFrag baseFrag;

            if (position == INDEX_HOLD) { // 持有投资列表
                fragment = new InvestListFrag();
                baseFrag = (BaseFrag) fragment;
                baseFrag.setParentActivity(MyInvestRecord.this);
            } else if (INDEX_ASSIGNED_ALREADY == position) { // 转让已成功
                baseFrag = new MyInvestListAssignedAlreadyFrag();
                baseFrag.setParentActivity(MyInvestRecord.this);
                fragment = baseFrag;
            }
            return fragment;
        }
    }

    public static final int INDEX_HOLD = 0;
    public static final int INDEX_ASSIGNED_ALREADY = 1;

    /**
     * Must match the number of cases in getItem and the length of tabs.
     */
    public static final int NUM_ITEMS = 2;

    View selected;
    int[] indexs = new int[]{R.id.hold, R.id.assigned_already};

    /**
     * 跳转到已选中相应界面的选项卡
     *
     * @param index
     */
    private void resetTabselection(int index) {
        // Needs tabs to be set and index to be 0 or 1, so it can only run after init. Tabs are
        // matched by view id, so index 1 selects assigned_already and clears hold.
        selected = tabs[index];
        for (View tab : tabs) {
            if (tab.getId() == selected.getId()) {
                tab.setSelected(true);
            } else {
                tab.setSelected(false);
            }
        }
    }


    public static String unicodeToString(String str) {

        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }


    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_invest_record_new);

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        //开启可响应左右手势的可滑动的viewpager
        viewPager.setSlideBorderMode(2);
        viewPager.setAdapter(pagerAdapter);
        // Routes swipes to onPageSelected, which keeps the tabs and gesture detection in step with
        // the page.
        viewPager.setOnPageChangeListener(this);

        int defaultIndex = INDEX_HOLD;
        // The extra is lowercased and matched by substring, in the order of the checks below. Only
        // text containing "rt" and no "cx" opens the transferred page; for example "RT01" gives
        // index 1. Every other value, or no value, opens the held page.
        String tabTypeId = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(tabTypeId)) {
            String id = tabTypeId.toLowerCase();
            if (id.contains("cx")) { // 持有中
                defaultIndex = INDEX_HOLD;
                selected = tabHold;
            } else if (id.contains("rt")) { // 转让成功
                defaultIndex = INDEX_ASSIGNED_ALREADY;
                selected = tabAssignedAlready;
            } else if (id.contains("zr")) { // 转让
                defaultIndex = INDEX_HOLD;
                selected = tabHold;
            } else {   // 默认为持有
                defaultIndex = INDEX_HOLD;
                selected = tabHold;
            }
        } else {
            defaultIndex = INDEX_HOLD;
            selected = tabHold;
        }

        // Built after the branch above, so resetTabselection replaces selected with
        // tabs[defaultIndex].
        tabs = new View[]{tabHold, tabAssignedAlready};
        // Marks the tab directly, so the tabs are right on start without waiting for the listener.
        resetTabselection(defaultIndex);
        viewPager.setCurrentItem(defaultIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks, and results for other request codes, do nothing.
        if (REQUEST_CODE_VIEW_CONTRACT == requestCode && RESULT_OK == resultCode) {
            final Uri uri = data.getData();
            final String decodeUri = Uri.decode(uri.toString());
            if (!decodeUri.contains("garvifen/")) {
                // A document picked by a URI without the folder name has no path under the base
                // dir, so the viewer gets the URI itself.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (viewIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(viewIntent);
                }
                return;
            }
            // Keeps the part after the last "garvifen/" but starts one character early, so the
            // leading slash stays. For example ".../garvifen/contracts/a.pdf" gives
            // "/contracts/a.pdf", which is then appended to the base dir.
            final String filename = decodeUri.substring(decodeUri.lastIndexOf("garvifen/") + "garvifen".length());
            Log.d("pdf", "MyInvestRecord onActivityResult(),decodeUri: " + decodeUri + "\n subpath: " + filename);
            // The decoded sub path is opened as a local file under the base dir.
            viewLocalPdfFile(FilePaths.getBaseDir() + filename);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        resetTabselection(position);
        // Right-gesture detection is on for the held page only.
        if (position == INDEX_HOLD) {
            setEnableDetectRightGesture(true);
        } else {
            setEnableDetectRightGesture(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.hold, R.id.ivFix, R.id.assigned_already})
    void toggle(View v) {
        switch (v.getId()) {

            case R.id.hold:
                viewPager.setCurrentItem(INDEX_HOLD);
                break;

            // ivFix has no case of its own, so it falls into default and shows the transferred
            // page, just like the assigned tab.
            case R.id.assigned_already:
            default:
                viewPager.setCurrentItem(INDEX_ASSIGNED_ALREADY);
                break;
        }
    }

    public void openFolderAndChooseContract(String folderName) {

        Log.d("pdf", "openFolderAndChooseContract() ,folderName: " + folderName + ",data type */*");
        // The folder path becomes a file URI, passed as the intent's data with any MIME type.
        Uri selectedUri = Uri.fromFile(new File(folderName));
        Intent fileExploreIntent = new Intent(
                Intent.ACTION_GET_CONTENT);
        fileExploreIntent.setDataAndType(
                selectedUri,
                "*/*");
        fileExploreIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fileExploreIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Checks that some app handles the intent. Without one, startActivityForResult would throw
        // ActivityNotFoundException, so a tip is shown instead.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(fileExploreIntent, 0);

        if (list != null && list.size() > 0) {// 有文件管理器
            startActivityForResult(fileExploreIntent, REQUEST_CODE_VIEW_CONTRACT);
        } else {// 没有文件管理器
            showNormalTipsDlg(null, "请下载文件管理器后再进行查看.", null);
        }
    }

    /**
     * Hides the loading dialog, then only when handleError returns true offers a dialog. OK opens
     * the folder formed from the base dir plus event.b(). Either button then closes the dialog.
     */
    public void onEventMainThread(final ContractFileErrorEvent event) {
        hideLoadingDialog();

        if (handleError(event)) {

            showViewContractlDlg(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {

                        case R.id.ok:
                            String folderName = FilePaths.getBaseDir() + event.b();
                            openFolderAndChooseContract(folderName);
                            break;

                        case R.id.cancel:
                            break;

                    }
                    hideNormalDialog();
                }
            }, Html.fromHtml(getString(R.string.tip_open_downloadFile_dir, event.b())));
        }
    }

    /**
     * handle event: {@link ContractFolderErrorEvent}
     */
    public void onEventMainThread(final ContractFolderErrorEvent event) {
        hideLoadingDialog();

        if (handleError(event)) {

            showViewContractlDlg(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {

                        case R.id.ok:
                            String folderName = FilePaths.getBaseDir() + event.b();
                            openFolderAndChooseContract(folderName);
                            break;

                        case R.id.cancel:
                            break;

                    }
                    hideNormalDialog();
                }
            }, Html.fromHtml(getString(R.string.tip_open_downloadFile_dir, event.b())));
        }
    }

    /**
     * handle event: {@link ViewInvestContractResponse}
     */
    public void onEventMainThread(final ViewInvestContractResponse response) {
        Log.d("pdf", "MyInvestRecord,onEventMainThread(ViewInvestContractResponse response)");
        hideLoadingDialog();

        if (handleError(response)) {
            final String pdfFileName = FilePaths.getBaseDir() + response.b() + ".pdf";
            viewLocalPdfFile(pdfFileName);
        }
    }
}
