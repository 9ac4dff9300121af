/*
 * Shows the success screen after a fund trade password is reset or modified. init runs once the
 * views are bound. It takes the title and note text from the "fromto" extra, keeps the "from"
 * extra, and builds a title bar with no back button or menu. Tapping complete sends one of two
 * actions through the app's data transfer manager, chosen by whether "from" was set, and then
 * closes the screen.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.model.TitleBarConfig;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(value = R.layout.act_fund_reset_pwd_success)
public class FundResetPwdSuccessActivity extends Base {

    /**
     * Default title, kept when "fromto" is missing or matches neither known value.
     */
    private String title = "修改基金交易密码";

    /**
     * Non-empty only when the launching intent had a non-empty "from" extra; complete() picks its
     * action by this.
     */
    private String from;


    @ViewById
    Button complete;
    @ViewById
    TextView aptcha_note;

    /**
     * Runs after complete and aptcha_note are bound, which is why aptcha_note can be written here.
     */
    @AfterViews
    void init() {
        final Intent intent = getIntent();
        final String content = intent.toString();
        if (!TextUtils.isEmpty(content)) {
            final String fromto = intent.getStringExtra("fromto");
            if (!TextUtils.isEmpty(fromto)) {
                // Each known value replaces both the title and the note; any other value keeps the
                // default title and whatever note text the layout holds.
                if (fromto.equals("reset_pwd")) {
                    title = getResources().getString(R.string.reset_pwd_title);
                    aptcha_note.setText(getResources().getString(R.string.reset_pwd_success));
                } else if (fromto.equals("modify_pwd")) {
                    title = getResources().getString(R.string.modify_pwd_title);
                    aptcha_note.setText(getResources().getString(R.string.modify_pwd_success));
                }
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("from"))) {
                from = intent.getStringExtra("from");
            }
        }

        // Built after the branches above so the bar gets the final title.
        TitleBarConfig titleBarconfig = TitleBarConfig.create();
        titleBarconfig.setTitleText(title)
                .setBackgroundColor(R.color.common_dark_black)
                .setShowBack(false)
                .setShowDivider(false)
                .setShowMenu(false);
        resetActionbar(titleBarconfig).configActionBar(R.color.common_bg_white);
        disableLeftViewForSwipingFinish();
        obtainIntent();
    }

    /**
     * Reads "from" from the same intent again; a missing or empty extra leaves any earlier value
     * as it is.
     */
    private void obtainIntent() {
        Intent mine = getIntent();
        if (!TextUtils.isEmpty(mine.getStringExtra("from"))) {
            from = mine.getStringExtra("from");
        }
    }

    @Click
    void complete() {
        // Example: an intent with from="x" sends the settings action, and one with no "from" extra
        // sends the trade-event action; either way finish() then runs.
        if (!TextUtils.isEmpty(from)) {
            App.getInstance().getDataTransferManager().sendAction("ACTION_SETTING_TO_RESET_FUND_TRADEPWD_SUCCESS");
        } else {
            App.getInstance().getDataTransferManager().sendAction("ACTION_TARDE_EVENT_TO_RESET_FUND_TRADEPWD_SUCCESS");
        }
        finish();
    }


    // The back key (code 4) is swallowed on this screen.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((4 == keyCode)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
