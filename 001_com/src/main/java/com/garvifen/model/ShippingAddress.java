package com.garvifen.model;

import java.io.Serializable;

/**
 * Serializable shipping address with its owner id, a default flag, an invoice flag, and the
 * contact and real-name details.
 */
public class ShippingAddress implements Serializable {

    public static final long serialVersionUID = -6914807871965936919L;

    public String id;

    public String userId;

    public boolean defaultAddress;

    public String alias;

    public String detail;

    public boolean needInvoice;

    public String contact;

    public String email;

    public String realName;

}
