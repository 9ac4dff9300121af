package com.garvifen.model.realm;

import io.realm.RealmObject;
import io.realm.h;

/**
 * a(int) sets count, a(long) sets timestamp and a(String) sets key. Only the argument's static
 * type picks the field, so a(5) and a(5L) write different fields. count is read through b_().
 */
public class KeyValueRecord extends RealmObject implements h {

    public String key;

    public String value;

    public String description;
    public int    count;
    public long timestamp;
    public int  level;

    @Override
    public String a() {
        return key;
    }

    @Override
    public String b() {
        return value;
    }

    @Override
    public String c() {
        return description;
    }

    @Override
    public int b_() {
        return count;
    }

    @Override
    public long e() {
        return timestamp;
    }

    @Override
    public int f() {
        return level;
    }

    @Override
    public void a(int count) {
        this.count = count;
    }

    @Override
    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void b(int level) {
        this.level = level;
    }

    @Override
    public void a(String key) {
        this.key = key;
    }

    @Override
    public void b(String value) {
        this.value = value;
    }

    @Override
    public void c(String description) {
        this.description = description;
    }
}
