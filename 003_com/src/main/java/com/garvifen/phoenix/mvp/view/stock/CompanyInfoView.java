/*
 * Company info contract that takes intro, name and website as plain strings.
 */
package com.garvifen.phoenix.mvp.view.stock;

import com.garvifen.phoenix.mvp.view.BaseView;

public interface CompanyInfoView extends BaseView{
    void setIntro(String intro);
    void setName(String name);
    void setWebsite(String website);
}
