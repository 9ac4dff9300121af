/*
 * Response holder with a success flag, an AccountErrorBean and a DataBean payload; AccountService
 * returns it for the back and signature uploads, the step posts, submit and the existence check.
 */
package com.garvifen.domain.model;

public class AccountBean {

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
     * DataBean is an inner, non-static class, so constructing it directly needs an enclosing
     * AccountBean instance.
     */
    public class DataBean {
        private String signaturePhoto;
        /**
         * Reads false when never set, the boolean default.
         */
        private boolean exists;

        public String getSignaturePhoto() {
            return signaturePhoto;
        }

        public void setSignaturePhoto(String signaturePhoto) {
            this.signaturePhoto = signaturePhoto;
        }

        public boolean isExists() {
            return exists;
        }

        public void setExists(boolean exists) {
            this.exists = exists;
        }
    }
}
