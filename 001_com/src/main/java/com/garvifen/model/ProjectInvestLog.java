/*
 * Serializable record of one investment log entry with an id, a user name and a name.
 */
package com.garvifen.model;

import java.io.Serializable;

public class ProjectInvestLog implements Serializable {

	private static final long serialVersionUID = -4722381807007794325L;
	
	public String id;
	public String userName;
	public String name;

}
