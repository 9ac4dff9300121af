package com.garvifen.mobile.act.impl;

import b.a.a.c_2;
import b.a.a.k;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;

/**
 * Screen that only sets its action bar title.
 */
@k(a = R.layout.act_create_project)
public class CreateProject extends Base {

    @c_2
    void init() {
        resetActionbar(R.string.title_nav_create_project);
    }
}
