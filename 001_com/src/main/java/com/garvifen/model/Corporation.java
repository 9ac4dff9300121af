/*
 * Serializable company record with tax, business and organization codes, names, type, register
 * date as a long, legal person id and a linked User.
 */
package com.garvifen.model;

import java.io.Serializable;

public class Corporation implements Serializable {

	private static final long serialVersionUID = -4875463750292095156L;
	public String taxCode;
	public String name;
	public String loginName;
	public String busiCode;
	public String category;
	public String orgCode;
	public User user;
	public long registerDate;
	public String type;
	public String legalPersonId;
	public String shortName;
}
