/*
 * Wraps a reply that carries a public key string in data, an error object and a success flag. The
 * nested DataBean is an inner class, so Java code can create one only through an instance of the
 * outer class.
 */
package com.garvifen.domain.model;

public class PublicKeyBean {
    public class DataBean {
        private String publickey;

        public String getPublickey() {
            return publickey;
        }

        public void setPublickey(String publickey) {
            this.publickey = publickey;
        }
    }

    /**
     * data and error are set independently. A caller reads success first and does not assume
     * either of them is non-null.
     */
    private DataBean data;
    private AccountErrorBean error;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public AccountErrorBean getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(AccountErrorBean error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
