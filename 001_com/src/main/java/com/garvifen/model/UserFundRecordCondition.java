/*
 * A named, keyed filter option with a selectable flag, compared by value. The no-argument
 * constructor leaves name and key null and select false; the three-argument constructor sets all
 * three fields.
 */
package com.garvifen.model;

public class UserFundRecordCondition {
    public String name;
    public String key;
    /**
     * Private, unlike name and key, so it changes only through setSelect or the constructor.
     */
    private boolean select;

    public UserFundRecordCondition() {
    }

    public UserFundRecordCondition(String name, String key, boolean select) {
        this.name = name;
        this.key = key;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }


    /**
     * Equality and hashCode both include select. Toggling it on an instance stored in a HashSet,
     * or used as a HashMap key, changes its hash and breaks later lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserFundRecordCondition)) return false;

        UserFundRecordCondition that = (UserFundRecordCondition) o;

        if (select != that.select) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return !(key != null ? !key.equals(that.key) : that.key != null);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (select ? 1 : 0);
        return result;
    }
}
