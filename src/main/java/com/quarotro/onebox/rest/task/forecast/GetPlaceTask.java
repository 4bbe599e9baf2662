/*
 * Sends a GET with format=json and a q query on geo.placefinder built from a Location's
 * coordinates, through the factory's "WHETHER" client; unlike the forecast task it never calls
 * setCheckError.
 */
package com.quarotro.onebox.rest.task.forecast;

import android.content.Context;

import com.quarotro.onebox.model.forecast.Location;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetPlaceTask extends RestClientTask{

	private Location location;
	
	public GetPlaceTask(Context context, Location location) {
		super(context, RestClientFactory.getInstance().createByType(context, "WHETHER"));
		this.location = location;
	}
	
	private static String buildQuery(Location location){
		
		// Coordinates are joined as "lat,lon" inside double quotes, so latitude 1.5 and longitude
		// 2.5 give text="1.5,2.5".
		return "SELECT * FROM geo.placefinder WHERE text=\"" + location.getLatitude() + "," + location.getLongtitude() + "\" and gflags=\"R\"";
		
	}

	@Override
	protected final void runWork() {
		client.addParam("format", "json");
		client.addParam("q", buildQuery(this.location));
		client.get("");
	}

}
