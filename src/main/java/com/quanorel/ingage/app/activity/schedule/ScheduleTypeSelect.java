/*
 * Activity that lists schedule color types for the user to pick from. The types and the current
 * selection arrive as parcelable intent extras. Each type whose dummyType is not 32 becomes a row
 * with its color icon and name, and a row whose id matches the current selection shows a check
 * mark. Row clicks go to ScheduleTypeItemClick with the row's check-mark view and index, and the
 * back button closes the screen.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonColorType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ScheduleTypeSelect extends AsyncBaseActivity implements
		View.OnClickListener {
	LinearLayout contentLayout;
	/**
	 * It starts as an empty list and is replaced by the "scheduleColorType" extra when the intent
	 * is present.
	 */
	ArrayList<JsonColorType> colorTypes = new ArrayList<JsonColorType>();
	/**
	 * It starts as an empty JsonColorType and is replaced by the "type" extra. A matching row then
	 * replaces it with that element of colorTypes.
	 */
	JsonColorType selectedType = new JsonColorType();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_type_select);
		((TextView) findViewById(R.id.title)).setText(LabelUtils
				.getLabelFromApp(R.string.select_type));
		findViewById(R.id.back).setOnClickListener(this);
		if (getIntent() != null) {
			colorTypes = getIntent().getParcelableArrayListExtra("scheduleColorType");
			selectedType = (JsonColorType) getIntent().getParcelableExtra("type");
		}

		contentLayout = (LinearLayout) findViewById(R.id.content_area);

		for (int i = 0; i < colorTypes.size(); i++) {
			// Types with dummyType 32 get no row, but i still counts them. So the index given to
			// ScheduleTypeItemClick is the position in colorTypes, not in the layout.
			if(colorTypes.get(i).dummyType != 32) {
				View item = View.inflate(this,
						R.layout.item_for_schedule_type, null);
				ImageView image = (ImageView) item.findViewById(R.id.image);
				TextView text = (TextView) item.findViewById(R.id.text);

				image.setImageResource(colorToDrawable(colorTypes.get(i).color));
				// The divider is hidden only for the last element of colorTypes, judged by its
				// index in the full list.
				if (i == colorTypes.size() - 1) {
					item.findViewById(R.id.bottom_line).setVisibility(View.GONE);
				}
				final ImageView selected = (ImageView) item.findViewById(R.id.selected);
				text.setText(colorTypes.get(i).name);

				// When no type was passed in, index 0 becomes the selection if it gets a row.
				// Later rows are then matched against its id.
				if (selectedType != null) {
					if (selectedType.id == colorTypes.get(i).id) {
						selected.setVisibility(View.VISIBLE);
						// After this, selectedType points at the listed element rather than at the
						// object that came in through the intent.
						selectedType = colorTypes.get(i);
					}
				} else if (i == 0) {
					selected.setVisibility(View.VISIBLE);
					selectedType = colorTypes.get(i);
				}


				item.setOnClickListener(new ScheduleTypeItemClick(this, selected, i));
				contentLayout.addView(item);
			}
		}
	}

	/**
	 * Maps a color name to its drawable by scanning a freshly built map. An unknown name and
	 * "schedule_none" both give the blue drawable. The color must not be null, because equals is
	 * called on it.
	 */
	public static Integer colorToDrawable(String color) {
		Integer drawable = R.drawable.schedule_blue;
		Map<Object,Object> map = new HashMap<>();
		map.put("schedule_none",R.drawable.schedule_blue);
		map.put("schedule_red",R.drawable.schedule_red);
		map.put("schedule_brown",R.drawable.schedule_brown);
		map.put("schedule_violet",R.drawable.schedule_violet);
		map.put("schedule_rosered",R.drawable.schedule_rosered);
		map.put("schedule_yellow",R.drawable.schedule_yellow);
		map.put("schedule_yellowolive",R.drawable.schedule_yellowolive);
		map.put("schedule_green",R.drawable.schedule_green);
		map.put("schedule_lightgreen",R.drawable.schedule_light_green);
		// Walking the entries with equals gives the same result as a get call for these string
		// keys.
		Set<Map.Entry<Object, Object>> entrySets = map.entrySet();
		for (Map.Entry<Object, Object> entrySet : entrySets) {
			if (color.equals(entrySet.getKey())) {
				return (Integer) entrySet.getValue();
			}
		}
		return drawable;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only the back button is handled here; each row has its own listener.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}

	}
}
