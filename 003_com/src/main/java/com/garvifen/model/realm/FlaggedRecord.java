package com.garvifen.model.realm;

import io.realm.RealmObject;
import io.realm.s;

/**
 * Overloads of a take int for count, long for timestamp, boolean for enabled and String for key.
 * The literal's type alone decides which field is written. count is read through d_().
 */
public class FlaggedRecord extends RealmObject implements s {

    public String key;

    public String value;

    public String description;
    public int    count;
    public long timestamp;
    public int     level;
    public boolean enabled;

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
    public int d_() {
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
    public boolean g() {
        return enabled;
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

    @Override
    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
