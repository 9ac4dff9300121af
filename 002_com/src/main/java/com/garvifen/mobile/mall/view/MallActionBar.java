package com.garvifen.mobile.mall.view;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.garvifen.framework.appbar.ToolbarHelper;
import com.garvifen.framework.base.BaseActivity;

/**
 * The mall screens' app bar: the framework's toolbar with a title, a left icon, and a right text and icon that share
 * one click listener.
 */
public class MallActionBar extends ToolbarHelper {

    public MallActionBar(MallActionBarBuilder builder) {
        super(builder);
    }

    public static MallActionBar create(MallActionBarBuilder builder) {
        return new MallActionBar(builder);
    }

    public static MallActionBar create(BaseActivity activity, @StringRes int title) {
        return create(new MallActionBarBuilder(activity).setTitle(title));
    }

    public static class MallActionBarBuilder extends ToolbarHelper.ToolbarConfig {

        public MallActionBarBuilder(BaseActivity activity) {
            super(activity);
        }

        public MallActionBarBuilder setTitle(@StringRes int title) {
            setTitleRes(title);
            return this;
        }

        public MallActionBarBuilder setLeftIcon(@DrawableRes int icon) {
            setNavigationIcon(icon);
            return this;
        }

        public MallActionBarBuilder setRightIcon(@DrawableRes int icon) {
            setRightImageRes(icon);
            return this;
        }

        public MallActionBarBuilder setRightText(@StringRes int text) {
            setRightTextRes(text);
            return this;
        }

        public MallActionBarBuilder setRightClickListener(View.OnClickListener listener) {
            setClickListener(listener);
            return this;
        }
    }
}
