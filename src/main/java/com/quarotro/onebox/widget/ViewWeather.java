/*
 * A LinearLayout that inflates the view_weather layout into itself and shows one day's forecast:
 * weekday name, weather description, and high and low temperatures. The current time is captured
 * once at construction, and setData counts its weekday from that moment.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarotro.onebox.model.MontTime;
import com.quarotro.onebox.model.forecast.Forecast;
import com.quarotro.onebox.untils.Until;
import com.solmedor.stb.R;

public class ViewWeather extends LinearLayout {

	private TextView dateView;
	private TextView tempMaxView;
	private TextView tempMinView;
	private TextView thumbView;
	private Time time;
	private Context context;
	private Forecast.Temp forecast;

	public ViewWeather(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ViewWeather(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		Until.getInstance();
		LayoutInflater layoutInflater = Until.getLayoutInflater(super.getContext());
		time = new Time();
		time.setToNow();
		View view = layoutInflater.inflate(R.layout.view_weather, null);
		dateView = (TextView) view.findViewById(R.id.date);
		thumbView = (TextView) view.findViewById(R.id.thumb);
		tempMaxView = (TextView) view.findViewById(R.id.temp_max);
		tempMinView = (TextView) view.findViewById(R.id.temp_min);
		addView(view);
	}

	public void setData(Forecast.Temp forecast, int i) {
		// The weekday is today's weekDay (0 for Sunday in android.text.format.Time) plus i, so i
		// is a day offset. For example, on a Tuesday (2) with i = 1, the lookup gets 3.
		dateView.setText(String.format("%s", MontTime.MontDate.getWeekday(time.weekDay + i)));
		Until.getInstance();
		thumbView.setText(Until.getWeatherDescriptionRes(forecast.getCode()));
		tempMaxView.setText(String.valueOf(forecast.getHigh()) + "\u00B0");
		tempMinView.setText(String.valueOf(forecast.getLow()) + "\u00B0");
	}
}
