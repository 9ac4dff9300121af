/*
 * Stores a Realm row of three strings, two ints and a long, each behind a getter and setter that
 * read or assign the public field with no checks.
 */
package com.garvifen.model.realm;

import io.realm.RealmObject;

/**
 * A symbol removed from the watch list (key) and when (timestamp), kept until the removal is synced.
 */
public class KeyValueRecord extends RealmObject {

    public String key;

    public String value;

    public String description;
    public int    count;
    /**
     * Reads 0 until setTimestamp is called, as do count and level. It has the same fields as
     * FlaggedRecord except enabled, so copying a FlaggedRecord into this class drops that flag.
     */
    public long timestamp;
    public int  level;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLevel() {
        return level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
