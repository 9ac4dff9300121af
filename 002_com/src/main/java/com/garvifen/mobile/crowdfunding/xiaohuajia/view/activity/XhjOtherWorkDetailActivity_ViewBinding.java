/*
 * Fills the twenty annotated view fields of XhjOtherWorkDetailActivity from a root view and later
 * clears them. The constructor looks each field up by its resource id in source, checks its type
 * and assigns it to the target; a missing view or a wrong type throws with the field name in the
 * message, so a layout change shows up at bind time rather than as a later null. unbind reverses
 * this exactly once, after which the binding holds no target.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;

public class XhjOtherWorkDetailActivity_ViewBinding<T extends XhjOtherWorkDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been released.
   */
  protected T target;

  @UiThread
  public XhjOtherWorkDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The only lookup without a type check, matching the field's plain View type.
    target.xiaohj_actionbar = Utils.findRequiredView(source, R.id.xiaohj_actionbar, "field 'xiaohj_actionbar'");
    target.xiaohjTitleBack = Utils.findRequiredViewAsType(source, R.id.xiaohj_title_back, "field 'xiaohjTitleBack'", ImageView.class);
    target.xiaohjTitle = Utils.findRequiredViewAsType(source, R.id.xiaohj_title, "field 'xiaohjTitle'", TextView.class);
    target.xiaohjShare = Utils.findRequiredViewAsType(source, R.id.xiaohj_share, "field 'xiaohjShare'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", ImageView.class);
    target.workTitle = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'workTitle'", TextView.class);
    target.workDes = Utils.findRequiredViewAsType(source, R.id.work_des, "field 'workDes'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.authorDes = Utils.findRequiredViewAsType(source, R.id.author_des, "field 'authorDes'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    target.schoolDes = Utils.findRequiredViewAsType(source, R.id.school_des, "field 'schoolDes'", TextView.class);
    target.publishStatus = Utils.findRequiredViewAsType(source, R.id.publish_status, "field 'publishStatus'", ImageView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.codeDec = Utils.findRequiredViewAsType(source, R.id.code_dec, "field 'codeDec'", TextView.class);
    target.noteDec = Utils.findRequiredViewAsType(source, R.id.note_dec, "field 'noteDec'", TextView.class);
    target.workDetail = Utils.findRequiredViewAsType(source, R.id.work_detail, "field 'workDetail'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", LinearLayout.class);
    target.txtBuy = Utils.findRequiredViewAsType(source, R.id.txt_buy, "field 'txtBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each reference lets the view tree be collected even while the activity object is
    // still reachable.
    target.xiaohj_actionbar = null;
    target.xiaohjTitleBack = null;
    target.xiaohjTitle = null;
    target.xiaohjShare = null;
    target.topBar = null;
    target.work = null;
    target.workTitle = null;
    target.workDes = null;
    target.author = null;
    target.authorDes = null;
    target.school = null;
    target.schoolDes = null;
    target.publishStatus = null;
    target.code = null;
    target.codeDec = null;
    target.noteDec = null;
    target.workDetail = null;
    target.content = null;
    target.failedView = null;
    target.txtBuy = null;

    // Clearing the target last is what makes a later unbind call throw.
    this.target = null;
  }
}
