/*
 * A success flag plus an error holding a message; the flag reads false until set.
 */
package com.garvifen.domain.model;

public class WatchBean {

    private ErrorBean error;
    private boolean success;

    public ErrorBean getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Not static, so it needs an enclosing instance: watch.new ErrorBean() works, but new
     * WatchBean.ErrorBean() on its own does not compile.
     */
    public class ErrorBean {

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
