/*
 * Holds sixteen string fields describing a contact, each with a getter and a setter.
 * launchWithContact reads every field into intent extras. The getters all follow the pattern of
 * get plus the capitalized field name, so launchWithObject's reflective lookup also finds each of
 * them.
 */
package com.welrovan.sdk.model;

public class ContactInfo {

	/**
	 * Fields that are never set stay null and are sent as null extras.
	 */
	private String level;
	private String profession;
	private String city;
	
	private String email;
	private String customName;
	
	private String address;
	private String tel;
	private String postcode;
	private String fax;
	private String url;
	private String weibo;
	private String comments;
	private String higherAuth;
	/**
	 * totalPeople is held as a string, not a number, and is sent unchanged.
	 */
	private String totalPeople;
	private String department;
	private String sales;
	/**
	 * Getters return the stored values, and setters store them as given, with no checks.
	 */
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getCustomName() {
		return customName;
	}
	public void setCustomName(String customName) {
		this.customName = customName;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getProfession() {
		return profession;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getWeibo() {
		return weibo;
	}
	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getHigherAuth() {
		return higherAuth;
	}
	public void setHigherAuth(String higherAuth) {
		this.higherAuth = higherAuth;
	}
	public String getTotalPeople() {
		return totalPeople;
	}
	public void setTotalPeople(String totalPeople) {
		this.totalPeople = totalPeople;
	}
	public String getSales() {
		return sales;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	
}
