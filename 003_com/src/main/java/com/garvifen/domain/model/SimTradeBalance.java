/*
 * Wraps a simulated account balance reply as data, an error object and a success flag, with data
 * holding a SimTradeAccount. Each part is set on its own.
 */
package com.garvifen.domain.model;

public class SimTradeBalance {

  private SimTradeAccount data;
  private AccountErrorBean error;
  private boolean success;

  public SimTradeAccount getData() {
    return data;
  }

  public AccountErrorBean getError() {
    return error;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setData(SimTradeAccount data) {
    this.data = data;
  }

  public void setError(AccountErrorBean error) {
    this.error = error;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

}
