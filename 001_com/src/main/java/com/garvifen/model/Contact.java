/*
 * Serializable record of one contact person: name, relationship and mobile number.
 */
package com.garvifen.model;

import java.io.Serializable;

public class Contact implements Serializable{

	private static final long serialVersionUID = -7377892712505934207L;
	public String name;// 姓名,
	public String relation;// 关系,
	public String mobile;// 手机号
}
