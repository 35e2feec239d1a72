/*
 * Lets the user keep a list of server hosts, each with a display label, and pick the one in use.
 * Hosts are stored in the private_clouds shared preferences as host-to-label entries. onCreate
 * adds the built-in public cloud, builds one row per stored host and ticks the current host.
 * cloudEntries and itemViews hold the same host at the same index, and removeCloud and selectHost
 * depend on that. Tapping a row selects its host, long-pressing a non-public row offers to delete
 * it, and the plus button opens AddCloud, whose result is added and selected in onActivityResult.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.Map;

public class PrivateClouds extends BaseActivity implements View.OnClickListener{
	/**
	 * Row views, kept index for index with cloudEntries, with the public cloud row at index 0.
	 */
	ArrayList<View> itemViews = new ArrayList<View>();
	/**
	 * Label/host pairs with the public cloud at index 0, in the same order as itemViews.
	 */
	ArrayList<NameValue> cloudEntries = new ArrayList<NameValue>();
	
	LinearLayout cloudList;
	public static final String PREFS_NAME = "private_clouds";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.set_clouds);
		
		cloudList = (LinearLayout) findViewById(R.id.cloud_list);
		
		ImageView plusBtn = (ImageView) findViewById(R.id.button);
		plusBtn.setOnClickListener(this);
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns RESULT_OK whether or not anything was changed.
				setResult(RESULT_OK);
				PrivateClouds.this.finish();
			}

		});
		
		plusBtn.setVisibility(View.VISIBLE);
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Rewrites the public cloud entry on every launch with the current localized label, so it
		// is present before the stored hosts are read.
		prefs.edit().putString("public-cloud.example", LabelUtils.getTemplateString(PrivateClouds.this, R.string.public_cloud)).commit();
		Map<String, ?> hostList = prefs.getAll();
		for (String host : hostList.keySet()) {
			addCloudItem((String) hostList.get(host), host);
			// The public cloud is inserted at 0, matching where addCloudItem puts its view. For
			// example, a map order of [a, public] gives [public, a] in both lists.
			cloudEntries.add(host.equals("public-cloud.example") ? 0 : cloudEntries.size(), new NameValue((String) hostList.get(host), host));
		}
		
		// Ticks the row for the host in current use and stores that host again under HOST.
		selectHost(Url.getHost());
	}


	SharedPreferences prefs;
	public void addCloudItem(String label, String value) {

		// Rows are appended to the layout in call order; only the two index lists move the public
		// row to the front.
		View infoItem = View.inflate(this, R.layout.item_info, null);
		cloudList.addView(infoItem);

		ImageView arrow = (ImageView) infoItem.findViewById(R.id.info_arrow);
		arrow.setImageResource(R.drawable.box_blank);

		TextView keyView = (TextView) infoItem.findViewById(R.id.info_key);
		keyView.setText(label);

		TextView valueView = (TextView) infoItem.findViewById(R.id.info_value);
		valueView.setText(value);
		
		// the public cloud is always first and cannot be removed
		if (value.equals("public-cloud.example")) {
			itemViews.add(0, infoItem);
		} else {
			itemViews.add(infoItem);
			infoItem.setOnLongClickListener(new View.OnLongClickListener(){
				@Override
				public boolean onLongClick(final View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(PrivateClouds.this);
					builder.setTitle(LabelUtils.getTemplateString(PrivateClouds.this, R.string.prompt));
					builder.setMessage(LabelUtils.getTemplateString(PrivateClouds.this, R.string.delete_cloud__confirmation));
					builder.setPositiveButton(LabelUtils.getTemplateString(PrivateClouds.this, R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (dialog!=null) {
								dialog.dismiss();
							}
							
							View infoItem = v;
							NameValue nameValue = (NameValue) infoItem.getTag();
							// Removal uses the host held in the row's tag, which is set further
							// down in addCloudItem.
							removeCloud(nameValue.value);
						}
					});
					builder.setNegativeButton(LabelUtils.getTemplateString(PrivateClouds.this, R.string.cancel), null);
					AlertDialog alert = builder.create();
					alert.show();

					return true;
				}
				
			});
		}
		
		
		infoItem.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				View infoItem = v;
				
				NameValue nameValue = (NameValue) infoItem.getTag();
				selectHost(nameValue.value);
			}
		});
	
		infoItem.setTag(new NameValue(label, value));
		// Saves the label under the host key, overwriting the label of an existing host; commit
		// writes synchronously.
		prefs.edit().putString(value, label).commit();
	}


	/**
	 * Removes the first entry whose host equals value from cloudEntries, the layout, itemViews and
	 * preferences together, using one index for both lists. It does nothing when no entry matches.
	 */
	public void removeCloud(String value) {
		for (int i = 0; i < cloudEntries.size(); i++) {
			NameValue nameValue = cloudEntries.get(i);
			if (value.equals(nameValue.value)) {
				cloudEntries.remove(i);
				cloudList.removeView(itemViews.get(i));
				itemViews.remove(i);
				prefs.edit().remove(nameValue.value).commit();
				break;
			}
		}

	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch(v.getId()) {
		case R.id.button:
			// Hands the current entries to AddCloud; request code 9 sends its result to
			// onActivityResult.
			Intent addIntent = new Intent(this, AddCloud.class);
			addIntent.putExtra("title", LabelUtils.getTemplateString(PrivateClouds.this,  R.string.set_private_cloud));
			addIntent.putExtra("values", cloudEntries);
			startActivityForResult(addIntent, 9);
			break;
		}
		
	}
	
	/**
	 * Saves the trimmed host under HOST through CacheDbHelper2 and closes it. Then it ticks each
	 * row whose host equals value as given and shows a blank box on the others.
	 */
	public void selectHost(String value) {
		CacheDbHelper2 cacher = new CacheDbHelper2(this);
		cacher.edit().putString("HOST", value.trim()).commit();
		cacher.close();
		for (int i = 0; i < cloudEntries.size(); i++) {
			NameValue item = cloudEntries.get(i);
			
			if (value.equals(item.value)) {
				ImageView arrow = (ImageView) itemViews.get(i).findViewById(R.id.info_arrow);
				arrow.setImageResource(R.drawable.box_tick);
			} else {
				ImageView arrow = (ImageView) itemViews.get(i).findViewById(R.id.info_arrow);
				arrow.setImageResource(R.drawable.box_blank);
			}
		}
	}
	
	String editKey;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		switch(requestCode) {
		case 9:
			if (resultCode == RESULT_OK) {
				String newValue = result.getStringExtra("value");
				String newLabel = result.getStringExtra("name");
				
				// With the edit flag set, the entry under editKey is removed before the new one is
				// added.
				if (result.getBooleanExtra("edit", false)) {
					removeCloud(editKey);
				}
				
				addCloudItem(newLabel, newValue);
				// addCloudItem records only the view, so the pair is appended here to keep both
				// lists the same length.
				cloudEntries.add(new NameValue(newLabel, newValue));
				selectHost(newValue);
			}
			break;
		}
	}

}
