/*
 * Serializable set of employer details: name, phone, size, industry code and industry name,
 * address and position type, all stored as strings.
 */
package com.garvifen.model;

import java.io.Serializable;

public class CompanyInfo implements Serializable{

	private static final long serialVersionUID = 2662705357745955462L;
	public String name;// 公司名称,
	public String phone;// 公司电话,
	public String size;// 公司规模,
	public String industry;// 工作行业,
	public String address;// 公司地址,
	public String industryName; // 公司行业
	public String type;// 职位类型

}
