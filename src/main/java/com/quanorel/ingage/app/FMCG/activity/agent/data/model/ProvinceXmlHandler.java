/*
 * Builds a province, city and district tree while a SAX parser walks the XML. Each start tag adds
 * a new node under the parent seen most recently, so element order in the file becomes list order
 * in the tree.
 */
package com.quanorel.ingage.app.FMCG.activity.agent.data.model;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX reader of the province_data.xml asset:
 * province(name) / city(name) / district(name, zipcode), nested in that order.
 */
public class ProvinceXmlHandler extends DefaultHandler {
	private final List<ProvinceEntry> dataList = new ArrayList<ProvinceEntry>();
	private ProvinceEntry province;
	private CityEntry city;

	public List<ProvinceEntry> getDataList() {
		return dataList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Parsers that are not namespace-aware may report an empty localName, so the qualified
		// name is used instead.
		String tag = localName == null || localName.length() == 0 ? qName : localName;
		if ("province".equals(tag)) {
			province = new ProvinceEntry();
			province.setName(attributes.getValue("name"));
			dataList.add(province);
		} else if ("city".equals(tag) && province != null) {
			city = new CityEntry();
			city.setName(attributes.getValue("name"));
			province.getCityList().add(city);
		} else if ("district".equals(tag) && city != null) {
			city.getDistrictList().add(new DistrictEntry(attributes.getValue("name"), attributes.getValue("zipcode")));
		}
	}
}
