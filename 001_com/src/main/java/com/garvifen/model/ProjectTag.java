/*
 * Serializable tag with a name, alias, description and realm, all plain strings.
 */
package com.garvifen.model;

import java.io.Serializable;

public class ProjectTag implements Serializable {

	private static final long serialVersionUID = 8104282391299993772L;
	
	public String name;
	public String alias;
	public String description;
	public String realm;

}
