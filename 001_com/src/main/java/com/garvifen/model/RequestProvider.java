/*
 * Serializable holder of a realm and an entity id, built empty and then filled through the public
 * fields.
 */
package com.garvifen.model;

import java.io.Serializable;

public class RequestProvider implements Serializable {

    private static final long serialVersionUID = 1683912956613787978L;

    public String realm;
    public String entityId;

    public RequestProvider(){}

}
