/*
 * Card data returned by the recognizer, with each attribute held as a list of strings so repeated
 * values, such as several phone numbers, are all kept. Every setter appends rather than replaces,
 * and every getter returns the internal list itself, so a caller that edits the returned list
 * changes this object. Each list starts empty and is never reassigned, so getters never return
 * null.
 */
package com.fenvatia.android.bcr.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BCR返回的名片信息
 *
 */
public class BizcardInfo implements Serializable{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 409085379395213356L;
	
	/**
	 * All fifteen lists are created eagerly; the class has no method that clears or removes
	 * entries, so data only accumulates.
	 */
	private List<String> name = new ArrayList<String>();
	private List<String> designation = new ArrayList<String>();
	private List<String> title = new ArrayList<String>();
	private List<String> department = new ArrayList<String>();
	private List<String> company = new ArrayList<String>();
	private List<String> address = new ArrayList<String>();
	private List<String> postcode = new ArrayList<String>();
	private List<String> tel = new ArrayList<String>();
	private List<String> telh = new ArrayList<String>();
	private List<String> mobile = new ArrayList<String>();
	private List<String> fax = new ArrayList<String>();
	private List<String> email = new ArrayList<String>();
	private List<String> web = new ArrayList<String>();
	private List<String> memo = new ArrayList<String>();
	private List<String> icq = new ArrayList<String>();

	public List<String> getName() {
		return name;
	}

	/**
	 * Calling this twice leaves two names in the list; a null argument is stored as a null
	 * element.
	 */
	public void setName(String name) {
		this.name.add(name);
	}

	public List<String> getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation.add(designation);
	}

	public List<String> getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title.add(title);
	}

	public List<String> getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department.add(department);
	}

	public List<String> getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company.add(company);
	}

	public List<String> getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address.add(address);
	}

	public List<String> getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode.add(postcode);
	}

	public List<String> getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel.add(tel);
	}

	public List<String> getTelh() {
		return telh;
	}

	public void setTelh(String telh) {
		this.telh.add(telh);
	}

	public List<String> getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile.add(mobile);
	}

	public List<String> getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax.add(fax);
	}

	public List<String> getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email.add(email);
	}

	public List<String> getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web.add(web);
	}

	public List<String> getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo.add(memo);
	}

	/**
	 * Static accessor for the serialization id; it plays no part in reading or writing fields.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<String> getIcq() {
		return icq;
	}

	public void setIcq(String icq) {
		this.icq.add(icq);
	}


}
