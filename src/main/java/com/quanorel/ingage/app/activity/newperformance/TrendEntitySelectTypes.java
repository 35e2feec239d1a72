/*
 * Shows a panel that slides in from the right and lists the trend entity types carried by a
 * `JsonTrendMaps` launch extra, marking the ones already chosen. `onCreate` reads the launch
 * extras and builds the JSON for a synthetic "all types" entry before calling `addTypeItems`.
 * `addTypeItems` may insert that entry at the top, then inflates one row per type into the list
 * layout. Row, cancel, confirm and backdrop clicks go to listener classes that receive this
 * activity. The confirm button is kept invisible.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TrendEntitySelectTypes extends BaseActivity {
	LinearLayout screenLayout;
	/**
	 * Id "-1" and a localized label, later turned into the JSON of the "all types" row.
	 */
	protected String[] allTypeIdAndName = new String[] { "-1", LabelUtils.getLabelFromApp(R.string.all_trend_type) };
	/**
	 * Holds the name of the last item whose id appears in `entityTypeIds`; it stays empty when
	 * nothing matches.
	 */
	protected String selectedName = "";
	JSONObject allTypeJson;
	JsonMultyType allTypeItem;
	JsonTrendMaps trendMaps;
	protected int dashBoardType;
	String entityTypeIds;
	String allTrendType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.performance_select_type);
		LinearLayout lv = (LinearLayout) findViewById(R.id.linearlayout_scale);
		// Width scales from 0 to 1 with height fixed, pivoting on the view's right edge (type 1 is
		// RELATIVE_TO_SELF at 1.0), so the panel widens leftward over 200 ms.
		ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, 1, 1.0f, 0, 0.0f);
		animation.setDuration(200);
		lv.setAnimation(animation);

		entityTypeIds = getIntent().getStringExtra("entityTypeIds");
		allTrendType=getIntent().getStringExtra("allTrendType");
		// The parcelable arrives under the key "name" and must carry non-null `entityTypes`,
		// because `addTypeItems` iterates that list without a null check.
		trendMaps = getIntent().getParcelableExtra("name");
		dashBoardType = getIntent().getIntExtra("dashBoardType", 0);
		screenLayout = (LinearLayout) findViewById(R.id.performance_screen_layout);
		screenLayout.setOnClickListener(new OpenScreenClickListener(TrendEntitySelectTypes.this));
		// Built before `addTypeItems`, which copies it into the inserted entry; a `JSONException`
		// is only printed.
		allTypeJson = new JSONObject();
		try {
			allTypeJson.put("id", allTypeIdAndName[0]);
			allTypeJson.put("typeName", allTypeIdAndName[1]);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(LabelUtils.getTemplateString(TrendEntitySelectTypes.this, R.string.entity_type));
		addTypeItems();
		findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(TrendEntitySelectTypes.this));
		findViewById(R.id.confirm).setVisibility(View.INVISIBLE);

		TextView confirm = (TextView) findViewById(R.id.confirm);
		confirm.setOnClickListener(new ConfirmEntityTypesClickListener(TrendEntitySelectTypes.this));
		confirm.setText(LabelUtils.getLabelFromApp(R.string.confirm));
		confirm.setVisibility(View.INVISIBLE);

	}

	private void addTypeItems() {
		LinearLayout itemLayout = (LinearLayout) findViewById(R.id.layout_type);
		// these dashboard types get an extra "all types" entry at the top
		if ((dashBoardType == 20002 || dashBoardType == 20004) && trendMaps.entityTypes != null) {
			allTypeItem = new JsonMultyType();
			try {
				if (allTypeJson != null) {
					allTypeItem.setJson(allTypeJson);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Mutates the list held by `trendMaps`, putting the entry first; nothing removes
			// duplicates, so each extra call adds another row.
			trendMaps.entityTypes.itemTypes.add(0, allTypeItem);
		}

		for (int i = 0; i < trendMaps.entityTypes.itemTypes.size(); i++) {
			JsonMultyType jmt = trendMaps.entityTypes.itemTypes.get(i);
			View view = View.inflate(TrendEntitySelectTypes.this, R.layout.select_time_item, null);

			TextView text = (TextView) view.findViewById(R.id.text_week);
			ImageView img_dis = (ImageView) view.findViewById(R.id.imgageview);
			ImageView img_selected = (ImageView) view.findViewById(R.id.imageview2);
			text.setText(jmt.typeName);
			// A row is ticked when its `typeName` equals the `allTrendType` extra.
			if (!TextUtils.isEmpty(allTrendType) && allTrendType.equals(trendMaps.entityTypes.itemTypes.get(i).typeName)) {
				view.findViewById(R.id.imageview_week).setVisibility(View.VISIBLE);
			}
			// Ids are compared as strings, so "3,7" ticks ids 3 and 7, but "3, 7" would not match
			// 7 because parts are not trimmed; each match also sets `selected`.
			if (entityTypeIds != null) {
				String[] split = null;
				split = entityTypeIds.split(",");
				
				for (int j = 0; j < split.length; j++) {
					if ((jmt.id + "").equals(split[j])) {
						view.findViewById(R.id.imageview_week).setVisibility(View.VISIBLE);
						trendMaps.entityTypes.itemTypes.get(i).selected = true;
						selectedName = trendMaps.entityTypes.itemTypes.get(i).name;
					}
				}

			}
			// Only the final row swaps its divider image for the other image.
			if (i == trendMaps.entityTypes.itemTypes.size() - 1) {
				img_dis.setVisibility(View.GONE);
				img_selected.setVisibility(View.VISIBLE);
			}
			view.setOnClickListener(new EntityTypeItemClickListener(TrendEntitySelectTypes.this, itemLayout, jmt));
			itemLayout.addView(view);
		}
	}

}
