/*
 * Shows the user's profile screen: a masked registration phone number, an address row that opens
 * the address list, and a photo popup that starts capture or pick-and-crop through PhotoCapture.
 * onCreate looks up the views first, then fills the rows and attaches listeners, because both
 * later steps read the fields that findViews sets. The popup built by showPopFormBottom is kept in
 * a field so the shared photo listener can close it before starting the capture.
 */
package com.garvifen.mobile.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.mall.activity.UserAddressListActivity_;
import com.garvifen.mobile.util.PhotoCapture;
import com.garvifen.mobile.util.PhotoHelper;

public class UserInfoActivity extends Base implements PhotoHelper.PhotoCallback {

    boolean clickable;
    private ImageView headImage;
    private ImageView nextArrow;
    private RelativeLayout headLayout;
    private TextView phoneLabel;
    private TextView phoneValue;
    private TextView addressLabel;
    private ImageView addressIcon;
    private TextView authLabel;
    private TextView authValue;
    private ImageView authIcon;

    private View phoneItem;
    private View authItem;
    private View addressItem;

    private ImageView phoneIcon;

    private TakePhotoPopup photoPopup;

    private PhotoCapture photoHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        resetActionbar(R.string.user_info);

        // The activity is passed as both constructor arguments; it also implements
        // PhotoHelper.PhotoCallback.
        photoHelper = new PhotoCapture(this, this);


        findViews();
        fillUserInfo();
        bindListeners();
    }

    /**
     * The phone and auth rows hide their right icon, while the address row keeps its icon as the
     * row that navigates. The phone value is shown through maskMobile.
     */
    private void fillUserInfo() {
        phoneIcon.setVisibility(View.GONE);
        authIcon.setVisibility(View.GONE);
        addressIcon.setVisibility(View.VISIBLE);

        phoneValue.setVisibility(View.VISIBLE);
        phoneLabel.setText("注册手机号码");
        addressLabel.setText("地址管理");
        authLabel.setText("实名认证");

        phoneValue.setText(maskMobile(user().user.getMobile()));

    }

    /**
     * Each call builds a new popup on the application context and stores it in photoPopup,
     * replacing any earlier reference. It then shows the popup centered in the window of the given
     * view.
     */
    public void showPopFormBottom(View view) {
        photoPopup = new TakePhotoPopup(app, photoClickListener);
        photoPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * Both photo buttons share this listener and are told apart by view id. Each branch dismisses
     * the stored popup first and then passes the same file name, garvifen.jpg, to PhotoCapture.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // 点击事件处理
            switch (view.getId()) {
                case R.id.btn_take_photo:
                    photoPopup.dismiss();
                    photoHelper.takePhotoForCrop("garvifen.jpg");
                    break;
                case R.id.btn_pick_photo:
                    photoPopup.dismiss();
                    photoHelper.cropPhoto("garvifen.jpg");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Keeps the first three characters and those at indexes 7 to 10, and puts four asterisks in
     * place of indexes 3 to 6, so 13800001111 becomes 138****1111. Null or empty input gives an
     * empty string; any other value needs at least 11 characters for substring(7, 11).
     */
    private String maskMobile(String mobile) {
        return TextUtils.isEmpty(mobile) ? "" : (mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
    }

    private void bindListeners() {
        // The address row records its statistics event before starting the address list activity.
        addressItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statisticsEvent(app, "userCenter_addrManage_btn");
                Intent myIntent = new Intent(app, UserAddressListActivity_.class);
                startActivity(myIntent);
            }
        });
        headLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

    }

    private void findViews() {
        headImage = (ImageView) findViewById(R.id.iv_user_head);
        nextArrow = (ImageView) findViewById(R.id.iv_next);
        nextArrow.setVisibility(View.GONE);
        headLayout = (RelativeLayout) findViewById(R.id.rl_img_head);

        // The phone, address and auth rows reuse one item layout, so their left, right and
        // rightIcon children are looked up inside each row view. A plain findViewById(R.id.left)
        // on the activity would return only the first match.
        phoneItem = findViewById(R.id.phone);
        phoneLabel = (TextView) phoneItem.findViewById(R.id.left);
        phoneValue = (TextView) phoneItem.findViewById(R.id.right);
        phoneIcon = (ImageView) phoneItem.findViewById(R.id.rightIcon);

        addressItem = findViewById(R.id.address_manager);
        addressLabel = (TextView) addressItem.findViewById(R.id.left);
        addressIcon = (ImageView) addressItem.findViewById(R.id.rightIcon);

        authItem = findViewById(R.id.authentica);
        authLabel = (TextView) authItem.findViewById(R.id.left);
        authValue = (TextView) authItem.findViewById(R.id.right);
        authIcon = (ImageView) authItem.findViewById(R.id.rightIcon);
    }

    @Override
    public void onSuccess(String filePath) {
        //此处可以上传图片至服务器
    }

    @Override
    public void onFail(String reason) {
    }
}
