/*
 * Serializable education details: highest level, enrollment year and school, all kept as strings.
 */
package com.garvifen.model;

import java.io.Serializable;

public class EducationInfo implements Serializable{

	private static final long serialVersionUID = 4604857444843809162L;
	public String educationLevel; //最高学历,
	public String enrollmentYear;// 入学年份,
	public String school;// 学校

}
