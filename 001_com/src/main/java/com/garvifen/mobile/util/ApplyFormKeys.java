/*
 * Holds the shared literal values for an application form: field keys, error codes, a numeric
 * limit, option and level codes, and status strings. It has no logic or state. Code that reads or
 * writes the form compares against these constants instead of repeating the literals.
 */
package com.garvifen.mobile.util;

public class ApplyFormKeys {
    /**
     * Field keys for the form's parameters. The values are case-sensitive camelCase names, so any
     * map or JSON built with them must use exactly these spellings.
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_ID_FRONT_PHOTO = "idFrontPhoto";
    public static final String KEY_ID_BACK_PHOTO = "idBackPhoto";
    public static final String KEY_SIGNATURE_PHOTO = "signaturePhoto";
    public static final String KEY_CH_NAME = "chName";
    public static final String KEY_PY_FIRST_NAME = "pyFirstName";
    public static final String KEY_PY_LAST_NAME = "pyLastName";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_ID_NUM = "idNum";
    public static final String KEY_ID_ADDRESS = "idAddress";
    public static final String KEY_MARRIAGE = "marriage";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_WORK_STATUS = "workStatus";
    public static final String KEY_INCOME_SOURCE = "incomeSource";
    public static final String KEY_COMPANY_NAME = "companyName";
    public static final String KEY_COMPANY_TYPE = "companyType";
    public static final String KEY_WORK_POSITION = "workPosition";
    public static final String KEY_FT_ACCOUNT_TYPE = "ftAccountType";
    public static final String KEY_ANNUAL_INCOME = "annualIncome";
    public static final String KEY_AVAILABLE_ASSET = "availableAsset";
    public static final String KEY_TOTAL_ASSET = "totalAsset";
    public static final String KEY_INVESTMENT_EXPERIENCE = "investmentExperience";
    public static final String KEY_INVESTMENT_PURPOSE = "investmentPurpose";

    /**
     * Error code strings. Their values are upper-case constants, unlike the camelCase field keys
     * above.
     */
    public static final String ERROR_INVALID_ID_CARD = "INVALID_ID_CARD";
    public static final String ERROR_RECOGNIZE_CODE_FAILED = "RECOGNIZE_CODE_FAILED";
    public static final String ERROR_OCR_FAIL = "OCR_FAIL";

    /**
     * Shared numeric limit. Nothing in this class says what unit it is measured in.
     */
    public static final int LIMIT = 6000;

    /**
     * Option codes run from 1 to 5 and level codes from 1 to 4. The constant names carry no
     * meaning beyond their numbers.
     */
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_5 = 5;

    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;

    /**
     * Status values are compared as exact strings. FT_PENDING is written in upper case while every
     * other status is lower case, so a match needs that exact casing.
     */
    public static final String STATUS_NONE = "none";
    public static final String STATUS_INCOMPLETE = "incomplete";
    public static final String STATUS_COMPLETE = "complete";
    public static final String STATUS_SELF_REJECTED = "self_rejected";
    public static final String STATUS_FT_PENDING = "FT_PENDING";
    public static final String STATUS_SENT = "sent";
    public static final String STATUS_SUCCEED = "succeed";
    public static final String STATUS_FT_REJECTED = "ft_rejected";
}
