/*
 * Activity that lists the menu items passed in the intent. Each row shows an icon, a localized
 * name and an on/off toggle. The toggle's state is read from shared preferences under the user id,
 * MENU_SETTING_KEY and the item name, and defaults to on. For built-in items, the "map" bundle
 * supplies an int array per item name: index 2 is used as the icon resource and index 3 as the
 * label resource.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.application.AppContext;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuSetting extends BaseActivity{
	String title = "";
	/**
	 * Middle part of each toggle preference key; for uid 7 and item "crm" the key is
	 * "7menu_settingcrm".
	 */
	public static String MENU_SETTING_KEY = "menu_setting";
	ArrayList<JsonMenuItem> menuItems = new ArrayList<JsonMenuItem>();
	LinearLayout contentLayout;
	/**
	 * Maps a built-in item name to its icon info array, copied out of the "map" bundle.
	 */
	HashMap<String, int[]> iconInfo = new HashMap<String, int[]>();
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.menu_setting);
		if(this.getIntent() != null){
			title = this.getIntent().getStringExtra("title");
			menuItems = this.getIntent().getParcelableArrayListExtra("list");
			Bundle b = this.getIntent().getBundleExtra("map");
			for(String key : b.keySet()){
				iconInfo.put(key, b.getIntArray(key));
			}
		}
		populateMenuItems();
	}
	
	protected void populateMenuItems(){
		((TextView)this.findViewById(R.id.title)).setText(title+" "+LabelUtils.getTemplateString(this, R.string.menu_settings));
		((TextView)this.findViewById(R.id.setting_title)).setText(LabelUtils.getTemplateString(this, R.string.setting_for_menu).replace("name", title));
		contentLayout = (LinearLayout) this.findViewById(R.id.content);
		for(int i=0;i<menuItems.size();i++){
			JsonMenuItem item = menuItems.get(i);
			int[] iconSetting = null;
			
			// Custom items skip the lookup, so they get the generic custom icon and a label looked
			// up from their raw name.
			if(!item.isCustom()){
				iconSetting = iconInfo.get(item.name);
			}
			
			String name = iconSetting==null? LabelUtils.getLabel(this, item.name, true) :LabelUtils.getLabel(this, iconSetting[3], false);
			
			View v = View.inflate(this, R.layout.menu_setting_item, null);
			ImageView icon = (ImageView) v.findViewById(R.id.the_icon);
			TextView nameText = (TextView) v.findViewById(R.id.menu_name);
			ImageView b = (ImageView)v.findViewById(R.id.setting_button);
			
			icon.setImageResource(iconSetting==null? R.drawable.menu_custom : iconSetting[2]);
			
			nameText.setText(name);
			SharedPreferences pref = AppContext.getInstance().getPreferences();
			// A missing key reads as true, so items never toggled show as on.
			boolean on = pref.getBoolean(UserPrefs.loadUser().getUid()+MENU_SETTING_KEY+item.name, true);
			if(on){
				b.setImageResource(R.drawable.menu_setting_open);
			}else{
				b.setImageResource(R.drawable.menu_setting_close);
			}
			b.setOnClickListener(new MenuItemToggleListener(this, item, b));
			//初始化最后一个listItem的下划线
			if(i == menuItems.size()-1){
				v.findViewById(R.id.bottom_short_line).setVisibility(View.GONE);
			}
			contentLayout.addView(v);
		}

		//设置最后一个一个listItem的下划线
		if(contentLayout.getChildCount() > 0){
			contentLayout.getChildAt(contentLayout.getChildCount()-1).findViewById(R.id.bottom_short_line).setVisibility(View.GONE);
		}
	}

}
