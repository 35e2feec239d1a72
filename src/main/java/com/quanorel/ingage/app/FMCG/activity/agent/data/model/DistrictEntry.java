/*
 * Plain data holder for one district row, filled either through the two-argument constructor or
 * through the no-argument one plus the setters.
 */
package com.quanorel.ingage.app.FMCG.activity.agent.data.model;

/**
 * A district of province_data.xml: its name and post code.
 */
public class DistrictEntry {
	private String name;
	private String code;

	/**
	 * With this form, name and code stay null until the setters run.
	 */
	public DistrictEntry() {
	}

	public DistrictEntry(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
