/*
 * Binds the activity's view fields. The constructor looks up each id in the given root view and
 * stores the view, cast to its type where one is given, into the matching field of the target.
 * unbind clears all of those fields and then drops the target.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.GarvifenRecyclerView;

public class XhjChanelActivity_ViewBinding<T extends XhjChanelActivity> implements Unbinder {
    protected T target;

    @UiThread
    public XhjChanelActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.xiaohj_actionbar = Utils.findRequiredView(source, R.id.xiaohj_actionbar, "field 'xiaohj_actionbar'");
        target.contents = Utils.findRequiredView(source, R.id.contents, "field 'contents'");
        target.btn_act_rule = Utils.findRequiredViewAsType(source, R.id.btn_act_rule, "field 'btn_act_rule'", ImageView.class);
        target.btn_prize_setting = Utils.findRequiredViewAsType(source, R.id.btn_prize_setting, "field 'btn_prize_setting'", ImageView.class);
        target.btn_ranking_list = Utils.findRequiredViewAsType(source, R.id.btn_ranking_list, "field 'btn_ranking_list'", ImageView.class);
        target.btn_my_work = Utils.findRequiredViewAsType(source, R.id.btn_my_work, "field 'btn_my_work'", ImageView.class);
        target.xiaohj_title_back = Utils.findRequiredViewAsType(source, R.id.xiaohj_title_back, "field 'xiaohj_title_back'", ImageView.class);
        target.xiaohj_title = Utils.findRequiredViewAsType(source, R.id.xiaohj_title, "field 'xiaohj_title'", TextView.class);
        target.cur_week_recyclerview = Utils.findRequiredViewAsType(source, R.id.cur_week_recyclerview, "field 'cur_week_recyclerview'", GarvifenRecyclerView.class);
        target.jinyuyi_recyclerview = Utils.findRequiredViewAsType(source, R.id.jinyuyi_recyclerview, "field 'jinyuyi_recyclerview'", GarvifenRecyclerView.class);
        target.tv_more_work = Utils.findRequiredViewAsType(source, R.id.tv_more_work, "field 'tv_more_work'", TextView.class);
        target.tv_jinyuyi_introduce = Utils.findRequiredViewAsType(source, R.id.tv_jinyuyi_introduce, "field 'tv_jinyuyi_introduce'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xiaohj_actionbar = null;
        target.contents = null;
        target.btn_act_rule = null;
        target.btn_prize_setting = null;
        target.btn_ranking_list = null;
        target.btn_my_work = null;
        target.xiaohj_title_back = null;
        target.xiaohj_title = null;
        target.cur_week_recyclerview = null;
        target.jinyuyi_recyclerview = null;
        target.tv_more_work = null;
        target.tv_jinyuyi_introduce = null;

        // Clearing the target reference is what makes a repeated unbind call detectable by the
        // check above.
        this.target = null;
    }
}
