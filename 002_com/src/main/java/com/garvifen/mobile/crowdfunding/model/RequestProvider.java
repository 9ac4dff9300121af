/*
 * Serializable holder of two strings, a realm and an entity id, with no behaviour of its own.
 */
package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

public class RequestProvider implements Serializable{
    private static final long serialVersionUID = 1683912956613787978L;
    public String realm;
    public String entityId;
}
