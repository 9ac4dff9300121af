/*
 * Shows a message-center screen with two rows, a hot-recommendation push row and a notification
 * row, each opening its own screen when tapped. onCreate inflates the layout, looks up the row
 * views, fills default texts and wires click and pull-to-refresh listeners. Data loads through a
 * fresh MsgManager on every resume and every pull; the IMsgCenterView callbacks here show and hide
 * a loading dialog, fill both rows from a MsgCenterData, and stop the pull-to-refresh spinner.
 */
package com.garvifen.mobile.act.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.WebsiteNotification_;
import com.garvifen.mobile.act.model.MsgCenterData;
import com.garvifen.mobile.act.presenter.MsgManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MsgCenterActivity extends Base implements IMsgCenterView {
    private PullToRefreshScrollView scrollView;
    private TextView pushTitle, pushContent, notifTitle, notifContent;
    private TextView pushTime, notifTime;
    private TextView pushTip, notifTip;
    private ImageView notifImage, pushImage;
    private View push, notif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        resetActionbar("消息中心");
        // initView must run first: setCllick attaches listeners to notif, push and scrollView,
        // which are null until initView finds them.
        initView();
        setCllick();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the rows each time the screen comes back
        // into view, including after returning from either screen the row clicks start.
        request();
    }

    final void request() {
        // A new MsgManager is built for each request and given this activity as its view.
        new MsgManager(this).request();

    }

    private void setCllick() {
        notif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MsgCenterActivity.this, WebsiteNotification_.class);
                startActivity(intent);

            }
        });
        push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MsgCenterActivity.this, HotActivity.class);
                startActivity(intent);
            }
        });
        // A pull runs the same request as onResume; onRefresDataComplete ends the spinner it
        // shows.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                request();
            }
        });
    }

    private void initView() {
        notif = findViewById(R.id.notification);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        // Both rows include the same child layout, so the same ids are looked up inside each row
        // view rather than on the activity.
        notifTitle = (TextView) notif.findViewById(R.id.tv_title);
        notifContent = (TextView) notif.findViewById(R.id.tv_content);
        notifImage = (ImageView) notif.findViewById(R.id.iv_image);
        notifTime = (TextView) notif.findViewById(R.id.tv_time);
        notifTip = (TextView) notif.findViewById(R.id.tv_tip);

        push = findViewById(R.id.push);
        pushTitle = (TextView) push.findViewById(R.id.tv_title);
        pushContent = (TextView) push.findViewById(R.id.tv_content);
        pushImage = (ImageView) push.findViewById(R.id.iv_image);
        pushTime = (TextView) push.findViewById(R.id.tv_time);
        pushTip = (TextView) push.findViewById(R.id.tv_tip);

        // These defaults stay visible until setData receives a non-empty title, so a row with no
        // data still shows placeholder text.
        pushTitle.setText("热门推荐");
        pushContent.setText(R.string.hot_null_msg);
        notifImage.setBackgroundResource(R.drawable.icon_msg_center);
        notifTitle.setText(R.string.inbox_message);
        pushImage.setBackgroundResource(R.drawable.icon_hot);
        // Only a downward pull from the top triggers a refresh.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

    }

    @Override
    public void showLoadingView() {
        showLoadingDialog(0, true);
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    @Override
    public void setData(MsgCenterData data) {
        // A null result leaves every view as it was; a non-null one must have non-null push and
        // notification parts, since both are read below without checks.
        if (data == null) {
            return;
        }
        // An empty title keeps the current text, e.g. the placeholder set in initView or the title
        // from an earlier load.
        if (!TextUtils.isEmpty(data.push.title)) {
            pushContent.setText(data.push.title);
        }
        if (!TextUtils.isEmpty(data.notification.title)) {
            notifContent.setText(data.notification.title);
        }
        // The tip shows only for a positive newX; 0 or a negative count hides it, and GONE also
        // frees its space in the layout.
        if (data.push.newX > 0) {
            pushTip.setVisibility(View.VISIBLE);
        } else {
            pushTip.setVisibility(View.GONE);
        }

        // Dates are written every time, with no emptiness check like the titles have.
        pushTime.setText(data.push.date);
        notifTime.setText(data.notification.date);
        if (data.notification.newX > 0) {
            notifTip.setVisibility(View.VISIBLE);
        } else {
            notifTip.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresDataComplete() {
        scrollView.onRefreshComplete();
    }
}
