/*
 * Result of AccountService.uploadIdentityFront: a success flag, an AccountErrorBean and a DataBean
 * of identity details. Its gender, idAddress, idNum, pyFirstName, pyLastName and chName names
 * match fields of the InfoBean in AccountStepBean, so callers can copy them across one by one.
 */
package com.garvifen.domain.model;

public class IdentityFrontBean {

    private DataBean data;
    private AccountErrorBean error;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public AccountErrorBean getError() {
        return error;
    }

    public void setError(AccountErrorBean error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Inner non-static class, so Java needs an enclosing IdentityFrontBean to construct it
     * directly.
     */
    public class DataBean {

        /**
         * gender is a primitive int, so it reads 0 both when absent and when sent as 0.
         */
        private int gender;
        private String idAddress;
        /**
         * idNum is kept as a String, so leading zeros or letters in the value are preserved.
         */
        private String idNum;
        private String pyFirstName;
        private String pyLastName;
        private String chName;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getIdAddress() {
            return idAddress;
        }

        public void setIdAddress(String idAddress) {
            this.idAddress = idAddress;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public String getPyFirstName() {
            return pyFirstName;
        }

        public void setPyFirstName(String pyFirstName) {
            this.pyFirstName = pyFirstName;
        }

        public String getPyLastName() {
            return pyLastName;
        }

        public void setPyLastName(String pyLastName) {
            this.pyLastName = pyLastName;
        }

        public String getChName() {
            return chName;
        }

        public void setChName(String chName) {
            this.chName = chName;
        }
    }
}
