/*
 * Serializable company profile: address, business scope, contact email, person and phone,
 * description, and registered capital as a double. It also holds the registered location, a
 * founding date as a CorporationTime, a url and a user id.
 */
package com.garvifen.model;

import java.io.Serializable;

public class CorporationInfo implements Serializable {

    private static final long serialVersionUID = -8163584596626164940L;
    public String address;
    public String businessScope;
    public String contactEmail;
    public String contactPersion;
    public String contactPhone;
    public String description;
    public double registeredCapital;
    public String registeredLocation;
    public CorporationTime timeEstablished;
    public String url;
    public String userId;

}
