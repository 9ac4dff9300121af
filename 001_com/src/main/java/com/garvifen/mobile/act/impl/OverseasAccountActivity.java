/*
 * Shows a read-only overseas fixed-income account page that reuses the activity_password_manage
 * layout and fills six of its labelled rows with fixed titles. onCreate sets the layout before
 * initView, because every lookup in initView goes through that layout. Each row is a view with
 * left, right and rightIcon children. The right text is made visible on all six rows, and the icon
 * is hidden on every row except the account row.
 */
package com.garvifen.mobile.act.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;

public class OverseasAccountActivity extends Base {


  private View manageUpaymentAccount;
  private TextView tvAccountTitle;
  private TextView tvAccountContent;

  private View phone;//手机号码
  private TextView tvPhoneTitle;
  private TextView tvPhoneContent;

  private View userName;//用户名
  private TextView tvUserNameTitle;
  private TextView tvUserNameContent;

  private View email;//邮箱
  private TextView tvEmailTitle;
  private TextView tvEmailContent;

  private View idNumber;//身份证号
  private TextView tvIdNmuberTitle;
  private TextView tvIdNumberContent;

  private View passport;//护照
  private TextView tvPassportTitle;
  private TextView tvPassportContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_password_manage);
    // resetActionbar comes from Base. It is passed the same title text that the account row's left
    // label shows.
    resetActionbar("海外固收理财账户");
    initView();
  }


  /**
   * 初始化界面
   */
  private void initView() {
    // Each row is looked up in the activity and its children are looked up in the row, because all
    // rows share the ids left, right and rightIcon. A lookup from the activity would reach only
    // one of them.
    manageUpaymentAccount = findViewById(R.id.manageUpaymentAccount);
    tvAccountTitle = (TextView) manageUpaymentAccount.findViewById(R.id.left);
    tvAccountContent = (TextView) manageUpaymentAccount.findViewById(R.id.right);

    tvAccountContent.setVisibility(View.VISIBLE);
    // Only the account row gets fixed content text. The phone, user name, email, ID number and
    // passport rows get titles only; their content views are kept in fields but are not filled
    // here.
    tvAccountContent.setText("国际合格投资人");
    tvAccountTitle.setText("海外固收理财账户");


    phone = findViewById(R.id.phone);
    tvPhoneTitle = (TextView) phone.findViewById(R.id.left);
    tvPhoneContent = (TextView) phone.findViewById(R.id.right);

    tvPhoneContent.setVisibility(View.VISIBLE);
    phone.findViewById(R.id.rightIcon).setVisibility(View.GONE);
    tvPhoneTitle.setText("手机号");


    userName = findViewById(R.id.userName);
    tvUserNameTitle = (TextView) userName.findViewById(R.id.left);
    tvUserNameContent = (TextView) userName.findViewById(R.id.right);

    tvUserNameContent.setVisibility(View.VISIBLE);
    userName.findViewById(R.id.rightIcon).setVisibility(View.GONE);
    tvUserNameTitle.setText("用户名");

    email = findViewById(R.id.email);
    tvEmailTitle = (TextView) email.findViewById(R.id.left);
    tvEmailContent = (TextView) email.findViewById(R.id.right);

    tvEmailContent.setVisibility(View.VISIBLE);
    email.findViewById(R.id.rightIcon).setVisibility(View.GONE);
    tvEmailTitle.setText("邮箱");

    idNumber = findViewById(R.id.idNumber);
    tvIdNmuberTitle = (TextView) idNumber.findViewById(R.id.left);
    tvIdNumberContent = (TextView) idNumber.findViewById(R.id.right);

    tvIdNumberContent.setVisibility(View.VISIBLE);
    idNumber.findViewById(R.id.rightIcon).setVisibility(View.GONE);
    tvIdNmuberTitle.setText("身份证号");

    passport = findViewById(R.id.passport);
    tvPassportTitle = (TextView) passport.findViewById(R.id.left);
    tvPassportContent = (TextView) passport.findViewById(R.id.right);

    tvPassportContent.setVisibility(View.VISIBLE);
    passport.findViewById(R.id.rightIcon).setVisibility(View.GONE);
    tvPassportTitle.setText("护照");

  }
}
