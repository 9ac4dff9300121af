/*
 * Serializable company user record: business, organization and tax codes, names, category, type,
 * legal person id, user id and a linked User.
 */
package com.garvifen.model;

import java.io.Serializable;

public class CorporationUser implements Serializable {

    public static final long serialVersionUID = -7815098181359773155L;
    public String busiCode;
    public String category;
    public String legalPersonId;
    public String name;
    public String orgCode;
    public String userId;
    public String shortName;
    public String taxCode;
    public String type;

    public User user;
}
