/*
 * Two fixed strings naming the loan CMS action and module.
 */
package com.garvifen.mobile.p2p.constant;

public class LoanCmsConstants {
    public static final String CMS_ACTION = "com.garvifen.mobile.loanlist.cms.action";
    public static final String CMS_MODULE = "loan_cms";

}
