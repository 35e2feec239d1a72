package com.quanorel.ingage.app.activity.map;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.List;

class RegeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener
{
	final LocationFetcher owner;
	final LocationFetcher.AddressResult addressInfo;

	RegeocodeSearchListener(LocationFetcher owner,
		LocationFetcher.AddressResult addressInfo)
	{
		this.owner = owner;
		this.addressInfo = addressInfo;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode)
	{
		// A missing result, address or POI list leaves the previous list untouched. A null
		// activity does the same, and it means stopLocating has already run.
		if( result == null || result.getRegeocodeAddress() == null
			|| result.getRegeocodeAddress().getPois() == null
			|| owner.activity == null )
		{
			return;
		}
		RegeocodeAddress address = result.getRegeocodeAddress();
		if( address != null )
		{
			List<PoiItem> pois = address.getPois();
			owner.locations.clear();
			// Empty parts are skipped, so province "P", no city and district "D" give the prefix
			// "PD".
			String currentCity = "";
			currentCity +=
				TextUtils.isEmpty( address.getProvince() ) ? "" : address.getProvince();
			currentCity += TextUtils.isEmpty( address.getCity() ) ? "" : address.getCity();
			currentCity += TextUtils.isEmpty( address.getDistrict() ) ? ""
				: address.getDistrict();
			if( address != null && address.getStreetNumber() != null )
			{
				StreetNumber streetItem = address.getStreetNumber();
				String street = address.getCity() + streetItem.getStreet();
			}
			// The located point goes in at index 0 with id "-1". It uses the fix's own address and
			// its coordinates scaled to integer millionths of a degree.
			JsonLocation location = new JsonLocation( "-1", addressInfo.address,
				addressInfo.formattedAddress,
				(int)( addressInfo.latitude * 1E6 ), (int)( addressInfo.longitude * 1E6 ),
				addressInfo.formattedAddress );
			owner.locations.add( 0, location );

			// Each POI label is the prefix plus the POI's title; for example, "PD" and "Station"
			// give "PDStation".
			for( int i = 0; i < pois.size(); i++ )
			{
				PoiItem item = pois.get( i );
				location = new JsonLocation(
					item.getPoiId(), item.getTitle(), currentCity + item.getTitle(),
					(int)( item.getLatLonPoint().getLatitude() * 1E6 ),
					(int)( item.getLatLonPoint().getLongitude() * 1E6 ), currentCity
						+ item.getTitle() );
				owner.locations.add( location );

			}
			if( address != null )
			{
				List<RegeocodeRoad> roads = address.getRoads();
				// Roads are optional; a null road list ends the candidate list after the POIs.
				if( roads != null )
				{
					for( int i = 0; i < roads.size(); i++ )
					{
						location = new JsonLocation(
							roads.get( i ).getId(), roads.get( i ).getName(),
							currentCity + roads.get( i ).getName(),
							(int)( roads.get( i ).getLatLngPoint().getLatitude() * 1E6 ),
							(int)( roads.get( i ).getLatLngPoint().getLongitude() * 1E6 ),
							currentCity + roads.get( i ).getName() );
						owner.locations.add( location );
					}
				}
			}
			// When no id has been chosen yet, the first entry, the located point, becomes the
			// selection.
			if( TextUtils.isEmpty( owner.selectedId ) )
			{
				owner.selectedId = owner.locations.get( 0 ).id;
			}
			owner.activity.showSelectedLocation();
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode)
	{
		// Forward geocoding results are only logged.
		DebugLog.logError( "geocodeResult", result + "" );
	}
}
