/*
 * Serializable pair of a realm string and an entity id.
 */
package com.garvifen.model;

import java.io.Serializable;

public class Entity implements Serializable{

	private static final long serialVersionUID = 8612439790813206708L;
	public String realm;
	public String entityId;
}
