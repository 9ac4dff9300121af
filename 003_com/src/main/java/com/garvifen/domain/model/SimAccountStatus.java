/*
 * Wraps a reply about a simulated trading account: data holds the account number, user name and
 * status string, next to an error object and a success flag. DataBean is an inner class, so
 * creating one in Java needs an outer instance.
 */
package com.garvifen.domain.model;

public class SimAccountStatus {
    public class DataBean {
        /**
         * Every DataBean value is a string, including the account number.
         */
        private String accountNum;
        private String ftUserName;
        private String status;//模拟交易账户状态  ACTIVE -- 正常状态  INACTIVE -- 被禁用

        public String getAccountNum() {
            return accountNum;
        }

        public String getFtUserName() {
            return ftUserName;
        }

        public String getStatus() {
            return status;
        }

        public void setAccountNum(String accountNum) {
            this.accountNum = accountNum;
        }

        public void setFtUserName(String ftUserName) {
            this.ftUserName = ftUserName;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }


    /**
     * This is the same data, error and success shape as the other replies. Each part is set on its
     * own, so a caller checks success before reading data.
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
