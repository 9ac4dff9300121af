/*
 * Serializable aggregate that groups a user's profile, certificates, credit, fund and statistics
 * objects with the avadar string.
 */
package com.garvifen.model;

import java.io.Serializable;

public class UserDetail implements Serializable {
	private static final long serialVersionUID = 1865738800985957685L;
	
	public User user;
	public UserInfo userInfo;
	public Certificates certificates;
	public UserCredit userCredit;
	public UserFund userFund;
	public Statistics statistics;
	public String avadar;

}
