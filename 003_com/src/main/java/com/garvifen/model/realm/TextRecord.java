package com.garvifen.model.realm;

import io.realm.RealmObject;
import io.realm.ai;

/**
 * Each letter pairs its getter and setter on the same field: a is title, b is subtitle, c is url.
 */
public class TextRecord extends RealmObject implements ai {

    public String title;
    public String subtitle;
    public String url;

    @Override
    public String a() {
        return title;
    }

    @Override
    public String b() {
        return subtitle;
    }

    @Override
    public void a(String title) {
        this.title = title;
    }

    @Override
    public void b(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String c() {
        return url;
    }

    @Override
    public void c(String url) {
        this.url = url;
    }
}
