/*
 * Form contract where the first value is only set and the fourth only read. The second and third
 * are read as ints and set as text with a color.
 */
package com.garvifen.phoenix.mvp.view.profile;

import com.garvifen.phoenix.mvp.view.BaseView;

public interface ProfileFormView extends BaseView {

    String getSymbol();

    void setFirstValue(String value, int color);

    int getSecondValue();

    void setSecondValue(String value, int color);

    int getThirdValue();

    void setThirdValue(String value, int color);

    int getFourthValue();

    String getHint();

    String getCaption();

    boolean isEnabled();
}
