package com.garvifen.model.realm;

import io.realm.RealmObject;

/**
 * A saved watch-list stock: key is its symbol, value its name, description its market, level its stock type,
 * timestamp when it was added and enabled whether it is synced with the server.
 */
public class FlaggedRecord extends RealmObject {

    public String key;

    public String value;

    public String description;
    public int    count;
    public long timestamp;
    public int     level;
    public boolean enabled;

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

    public boolean isEnabled() {
        return enabled;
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

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
