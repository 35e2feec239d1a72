/*
 * Plain mutable holder for one contact's display and identity fields, with one getter and one
 * setter per field and no validation or derived values.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

public class ContactInfo {
	private String name;
	private String avatar;
	private String department;
	private String phone;
	/**
	 * The selected flag is an int that starts at 0; this class never interprets its values.
	 */
	private int selected = 0;
	private String email;
	private String position;
	/**
	 * userId is a boxed Long, so it is null until set, and callers that unbox it must check for
	 * that first.
	 */
	private Long userId;
	/**
	 * type defaults to 0 and has no meaning defined in this class.
	 */
	private int type;
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	
	public int getSelected() {
		return selected;
	}
	public void setSelected(int selected) {
		this.selected = selected;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}	
	
	
}
