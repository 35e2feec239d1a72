package com.quanorel.ingage.app.FMCG.activity.agent.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of province_data.xml with its cities in file order.
 */
public class ProvinceEntry {
	private String name;
	private List<CityEntry> cityList = new ArrayList<CityEntry>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityEntry> getCityList() {
		return cityList;
	}
}
