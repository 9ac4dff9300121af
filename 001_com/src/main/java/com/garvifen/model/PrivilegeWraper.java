/*
 * Extends PriviLeges with an optional attached new-user entry and builds display strings from its
 * own type, name, value and description. The type checks compare getType against fixed strings.
 * The display helpers trim the value and prefix it with a plus sign.
 */
package com.garvifen.model;

import android.text.TextUtils;

public class PrivilegeWraper extends PriviLeges {


    private PriviLeges newUserPrivilege;

    public PriviLeges getNewUserPrivilege() {
        return newUserPrivilege;
    }

    public void setNewUserPrivilege(PriviLeges newUserPrivilege) {
        this.newUserPrivilege = newUserPrivilege;
    }

    /**
     * True when a new-user entry is attached or when this wrapper's own type is LOAN_FOR_NEW_USER.
     * The second case covers a list that held only new-user entries.
     */
    public boolean isNewUserPrivilege() {
        return getNewUserPrivilege() != null || "LOAN_FOR_NEW_USER".equals(getType());
    }

    public boolean isFloatRatePrivilege() {
        return "FLOAT_RATE".equals(getType());
    }

    public boolean isReturnRatePrivilege() {
        return "RETURNRATE".equals(getType());
    }

    public boolean isAdjustmentRestPrivilege() {
        return "ADJUSTINTEREST".equals(getType());
    }

    /**
     * isValid comes from PriviLeges; this method also requires that the wrapper's own type is not
     * the new-user type.
     */
    public boolean hasExtraNotNewUserPrivilige() {
        return isValid() && !"LOAN_FOR_NEW_USER".equals(getType());
    }

    /**
     * Puts the attached entry's description in front of this one's only when it is non-empty and
     * different. For example, 'X' with 'Y' gives 'XY', while 'X' with 'X' gives 'X'. In every
     * other case it returns getDes as is, which may be null.
     */
    public String getWrapedDes() {
        String des = "";
        if (getNewUserPrivilege() != null) {
            String newDes = getNewUserPrivilege().getDes();
            if (!TextUtils.isEmpty(newDes)) {
                if (!newDes.equals(getDes())) {
                    des = newDes + getDes();
                } else {
                    des = getDes();
                }
            } else {
                des = getDes();
            }
        } else {
            des = getDes();
        }
        return des;
    }

    /**
     * Builds '+' + value + name when value is non-empty; for example, value ' 1% ' and name
     * 'bonus' give '+1%bonus'. With no value it returns the trimmed name, and with neither it
     * returns an empty string.
     */
    public String getPrivilegeDisplayString() {
        String name = getName();
        String value = getValue();

        name = name != null ? name.trim() : name;
        value = !TextUtils.isEmpty(value) ? value.trim() : value;

        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(value)) {
            name = "";
        } else {
            if (!TextUtils.isEmpty(value)) {
                String newStr = "";
                newStr += "+";
                newStr += value;
                newStr += name != null ? name : "";
                name = newStr;
            }
        }


        return name;
    }

    /**
     * Same rules as above but without the name. It returns '+' + value when value is non-empty,
     * otherwise the trimmed name, or an empty string when both are empty.
     */
    public String getPrivilegeDisplayStringNoName() {
        String name = getName();
        String value = getValue();

        name = name != null ? name.trim() : name;
        value = !TextUtils.isEmpty(value) ? value.trim() : value;

        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(value)) {
            name = "";
        } else {
            if (!TextUtils.isEmpty(value)) {
                String newStr = "";
                newStr += "+";
                newStr += value;
                name = newStr;
            }
        }


        return name;
    }

    /**
     * Returns '+' followed by the trimmed value, or an empty string; it never returns null.
     */
    public String getPrivilegeLoanDisplay() {
        String value = getValue();

        value = !TextUtils.isEmpty(value) ? value.trim() : value;
        String newStr = "";
        if (!TextUtils.isEmpty(value)) {
            newStr += "+";
            newStr += value;
        }
        return newStr;
    }
    /**
     * Returns the trimmed value; null and empty values pass through unchanged.
     */
    public String getPrivilegeValue() {
        String value = getValue();
        value = !TextUtils.isEmpty(value) ? value.trim() : value;
        return value;
    }
}
