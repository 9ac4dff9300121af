/*
 * Wraps a base privilege record and can carry a second, optional new-user privilege. Type checks
 * compare getType() against fixed strings. The display helpers build text from the trimmed name
 * and value, reading getName() and getValue() fresh on each call, so the only state kept here is
 * the attached privilege.
 */
package com.garvifen.mobile.crowdfunding.model;

import android.text.TextUtils;

import com.garvifen.model.PriviLeges;

public class PrivilegeWraper extends PriviLeges {
    private PriviLeges newUserPrivilege;


    public PriviLeges getNewUserPrivilege(){
        return newUserPrivilege;
    }

    public void setNewUserPrivilege(PriviLeges newUserPrivilege){
        this.newUserPrivilege = newUserPrivilege;
    }

    public boolean isNewUserPrivilege() {
        // Returns true when a new-user privilege is attached, even if this record's own type
        // differs. For example, a FLOAT_RATE record with an attached new-user privilege still
        // counts as one.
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
     * 是否有不是新手的其它加息
     */
    public boolean hasExtraNotNewUserPrivilige() {
        // Depends on isValid() from the base class. A valid record of type LOAN_FOR_NEW_USER
        // returns false.
        return isValid() && !"LOAN_FOR_NEW_USER".equals(getType());
    }

    public String getWrapedDes() {
        String newUserDesc = "";
        String desc = "";
        if (this.getNewUserPrivilege() != null) {
            newUserDesc = this.getNewUserPrivilege().getDes();
            // The attached description is prepended only when it is non-empty and differs from
            // this record's own. For example, "A" and "B" give "AB", while "A" and "A" give just
            // "A", so the text is not doubled.
            if (!TextUtils.isEmpty(newUserDesc) && !newUserDesc.equals(getDes())) {
                desc = newUserDesc + this.getDes();
            } else {
                desc = this.getDes();
            }
        } else
            desc = this.getDes();

        return desc;

    }

    public String getPrivilegeDisplayString() {
        String name = getName();
        String value = getValue();
        String itemString = "";

        // name is trimmed only when non-null, and value only when non-empty, which also guards
        // against null. A value of only spaces becomes "" after trimming.
        if (name != null)
            name = name.trim();

        if (!TextUtils.isEmpty(value))
            value = value.trim();
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(value)) {
            // With a value, the text is "+", then the value, then the name; value " 1% " and name
            // "bonus" give "+1%bonus". With only a name, the name alone is returned. With neither,
            // the result is an empty string.
            if (TextUtils.isEmpty(value)) {
                itemString = name;
            } else {
                itemString = "+" + value + (name != null ? name : "");
            }

        }
        return itemString;
    }

    public String getPrivilegeDisplayStringNoName() {
        String name = getName();
        String value = getValue();
        String itemString = "";

        if (name != null)
            name = name.trim();

        if (!TextUtils.isEmpty(value))
            value = value.trim();
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(value)) {
            if (TextUtils.isEmpty(value)) {
                itemString = name;

            } else {
                // Same as getPrivilegeDisplayString, but the name is dropped whenever a value
                // exists, so value "1%" gives "+1%".
                itemString = "+" + value;
            }

        }
        return itemString;
    }


    public String getPrivilegeLoanDisplay() {
        String value = getValue();
        String itemString = "";

        if (!TextUtils.isEmpty(value)) {
            value = value.trim();
        }
        // Checked again after trimming, so a null, empty or all-space value yields "", never a
        // bare "+".
        if (!TextUtils.isEmpty(value)) {
            itemString = "+" + value;
        }
        return itemString;
    }


    public String getPrivilegeValue() {
        String value = getValue();
        if (!TextUtils.isEmpty(value)) {
            value = value.trim();
        }
        // Returns null when getValue() is null. Otherwise the value is trimmed, and an all-space
        // value comes back as "".
        return value;
    }




}
