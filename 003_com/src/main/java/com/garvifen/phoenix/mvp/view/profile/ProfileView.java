/*
 * Adds nothing to BaseView; a profile screen needs only its members.
 */
package com.garvifen.phoenix.mvp.view.profile;

import com.garvifen.phoenix.mvp.view.BaseView;

public interface ProfileView extends BaseView {

}
