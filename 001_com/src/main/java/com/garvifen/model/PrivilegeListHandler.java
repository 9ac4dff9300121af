/*
 * Reduces a list of PriviLeges to one PrivilegeWraper used for display.
 */
package com.garvifen.model;

import java.util.List;

public class PrivilegeListHandler {

    /**
     * Returns null for a null or empty list. The first entry whose type is not LOAN_FOR_NEW_USER
     * is copied into the wrapper, and the last LOAN_FOR_NEW_USER entry is attached as
     * newUserPrivilege. If only new-user entries exist, the wrapper copies that last one instead.
     * For example, [A, NEW1, B, NEW2] gives a wrapper copied from A with NEW2 attached.
     */
    public static PrivilegeWraper getWrapedPrivilege(List<PriviLeges> priviLegesList) {
        PrivilegeWraper wraper = null;
        PriviLeges newUserPrivilege = null;

        if (priviLegesList != null && priviLegesList.size() > 0) {
            for (PriviLeges item : priviLegesList) {
                if (!"LOAN_FOR_NEW_USER".equals(item.getType())) {
                    if (wraper == null) {
                        wraper = new PrivilegeWraper();
                        wraper.copy(item);
                    }
                } else {
                    newUserPrivilege = item;
                    continue;
                }
            }

            if (wraper != null) {
                wraper.setNewUserPrivilege(newUserPrivilege);
            } else {

                if (newUserPrivilege != null) {
                    wraper = new PrivilegeWraper();
                    wraper.setNewUserPrivilege(newUserPrivilege);
                    wraper.copy(newUserPrivilege);
                }
            }
        }
        return wraper;
    }

}
