/*
 * Groups three Contact records: an emergency contact, another contact and a colleague. Each one
 * may be null.
 */
package com.garvifen.model;

import java.io.Serializable;

public class ContactInfo implements Serializable{

	private static final long serialVersionUID = 2373397409256532017L;
	public Contact emergency; // 紧急联系人
	public Contact other; // 其它联系人
	public Contact colleague;// 同事
}
