/*
 * Response wrapper around a UserAccount payload. Equality and hashCode depend only on data and
 * never call the superclass versions, so results with equal accounts compare equal whatever else
 * they hold.
 */
package com.garvifen.model;

import com.garvifen.base.request.StringErrorDetectableModel;

/**
 * 账号页面数据
 */
public class UserAccountResult extends StringErrorDetectableModel {
    public UserAccount data;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserAccountResult)) return false;

        UserAccountResult that = (UserAccountResult) o;

        if (data != null ? !data.equals(that.data) : that.data != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return data != null ? data.hashCode() : 0;
    }
}
