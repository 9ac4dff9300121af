/*
 * Avatar screen contract: set a Bitmap, get the ImageView, and read the boolean that getSymbol
 * returns.
 */
package com.garvifen.phoenix.mvp.view.profile;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garvifen.phoenix.mvp.view.BaseView;

public interface AvatarView extends BaseView {

    void setAvatar(Bitmap bitmap);

    boolean getSymbol();

    ImageView getAvatarView();

}
