/*
 * Serializable shipping address with recipient, contact, email and owner fields, plus flags for
 * the default address and for needing an invoice. TenderPrepare carries a list of these.
 */
package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

public class ShippingAddress implements Serializable {
    public static final long serialVersionUID = -6914807871965936919L;
    public String id;
    public String alias;
    public String realName;
    public String detail;
    public String contact;
    public String email;
    public boolean defaultAddress;
    public boolean needInvoice;
    public String userId;
}
