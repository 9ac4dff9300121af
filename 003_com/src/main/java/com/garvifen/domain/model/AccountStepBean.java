/*
 * Public-field holder for account-opening progress: a success flag, an AccountErrorBean and a
 * DataBean carrying status, a step number, a steps list, the InfoBean of entered details and two
 * reason lists. There are no accessors, so callers read and write the fields directly.
 */
package com.garvifen.domain.model;

import java.util.List;

public class AccountStepBean {

    public DataBean data;
    public AccountErrorBean error;
    public boolean success;

    public class DataBean {

        public String accountNum;
        public String ftUserName;
        public InfoBean info;
        public String status;
        public int step;
        /**
         * Each ReasonsBean groups FieldsBean entries under a step, and each FieldsBean also
         * carries its own step, so both levels hold one.
         */
        public List<ReasonsBean> reasons;
        public List<Integer> steps;

        public List<FtReason> ftReasons;

        /**
         * FtReason pairs a tag with a message and is kept apart from the ReasonsBean structure.
         */
        public class FtReason{
            public String tag;
            public String message;
        }


        public class InfoBean {

            /**
             * The int fields read 0 when never set, while the Integer fields below stay null, so
             * callers must null-check those before unboxing.
             */
            public int availableAsset;
            public String chName;
            public String workPosition;
            public int workStatus;
            public int annualIncome;
            public String companyName;
            public int incomeSource;
            public String incomeSourceDesc;
            public String mobile;
            public String email;


            public int gender;
            public int marriage;
            public String pyFirstName;
            public String pyLastName;

            public String ftUserName;
            public int ftAccountType;
            public String uid;
            public int status;

            public String idFrontPhoto;//身份证正面照
            public String idBackPhoto;//身份证反面
            public String signaturePhoto;//签名照片
            public String idAddress;//身份证地址
            public String idNum;//身份证号
            public Integer investmentExperience;
            public Integer investmentPurpose;
            public Integer totalAsset;
            public Integer companyType;
        }

        public class ReasonsBean {

            public int step;
            public List<FieldsBean> fields;

            public class FieldsBean {

                public String field;
                public String message;
                public int step;
            }
        }
    }
}
