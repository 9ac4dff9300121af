/*
 * Serializable personal profile holding an avatar, gender and children flags, a birth date as a
 * raw long, and nested EducationInfo and PlaceInfo objects.
 */
package com.garvifen.model;

import java.io.Serializable;

public class PersonInfo implements Serializable {

	private static final long serialVersionUID = -5060837359537199052L;
	
	public String avatar;
	public boolean male;
	public long dateOfBirth;
	public String maritalStatus;
	public EducationInfo education;
	public String ethnic;
	public boolean children;
	public PlaceInfo place;

}
