/*
 * Response for AccountService.checkAccount: a success flag, an AccountErrorBean, and a DataBean
 * with pre and post strings and a complete flag.
 */
package com.garvifen.domain.model;

public class CheckAccountBean {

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
     * Inner non-static class, so direct construction needs an enclosing CheckAccountBean.
     */
    public class DataBean {

        private String pre;
        private String post;
        /**
         * complete reads false when the response omits it, which callers cannot tell apart from an
         * explicit false.
         */
        private boolean complete;

        public String getPost() {
            return post;
        }

        public String getPre() {
            return pre;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public void setPre(String pre) {
            this.pre = pre;
        }
    }
}
