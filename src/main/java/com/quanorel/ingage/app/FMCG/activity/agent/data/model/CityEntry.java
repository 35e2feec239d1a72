package com.quanorel.ingage.app.FMCG.activity.agent.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of province_data.xml with its districts in file order.
 */
public class CityEntry {
	private String name;
	private List<DistrictEntry> districtList = new ArrayList<DistrictEntry>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictEntry> getDistrictList() {
		return districtList;
	}
}
