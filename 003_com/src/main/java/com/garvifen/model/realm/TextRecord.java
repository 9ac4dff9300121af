/*
 * Stores a title, subtitle and url as strings in Realm; the letter accessors pair by position: a()
 * and a(String) for title, b for subtitle, c for url.
 */
package com.garvifen.model.realm;

import io.realm.RealmObject;

public class TextRecord extends RealmObject {

    public String title;
    public String subtitle;
    public String url;

    public String a() {
        return title;
    }

    public String b() {
        return subtitle;
    }

    public void a(String title) {
        this.title = title;
    }

    public void b(String subtitle) {
        this.subtitle = subtitle;
    }

    public String c() {
        return url;
    }

    public void c(String url) {
        this.url = url;
    }
}
