/*
 * Builds the quick sign-in screen, which has two version rows and a list of saved login entries.
 * The version rows are business and fast sale, both inflated from select_item. Their check mark
 * follows IngageApplication.getLaunchCount: 0 marks business, 1 marks fast sale, and any other
 * value marks neither. Each key in the private "fast_login" preferences becomes a row. Each row's
 * click listener receives this activity plus either the row's check image or the whole preference
 * entry.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.Map;

/**
 * 
 * @description 快速登入
 */
public class FastLogin extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fast_login);

		this.initContent();
	}

	/**
	 * Opened in initContent; the keys of this preferences file become the login rows.
	 */
	SharedPreferences prefs;

	LinearLayout contentLayout;
	LinearLayout versionsLayout;
	@SuppressWarnings("unchecked")
	protected void initContent() {
		((TextView) findViewById(R.id.title)).setText(R.string.fast_sign_in);
		// MODE_PRIVATE keeps the preferences file readable only by this app.
		prefs = getSharedPreferences("fast_login", Context.MODE_PRIVATE);
		Map<String, ?> map = prefs.getAll();

		// Version rows are added first. contentLayout is assigned before the loop, because
		// addLoginItem appends to it.
		addVersionOptions();
		contentLayout = (LinearLayout) findViewById(R.id.content);
			
			map = prefs.getAll();
			if (map.size() == 0 && map ==null) {
				

			} else {
				// 遍历map的entrySet
				for (Map.Entry<String, ?> item : map.entrySet()) {
					addLoginItem(item);
				}
			}

	}

	protected void addVersionOptions(){
		versionsLayout = (LinearLayout) findViewById(R.id.versions);
		
		View business = View.inflate(this, R.layout.select_item, null);
		TextView businessT = (TextView)business.findViewById(R.id.select_content);
		businessT.setText(LabelUtils.getLabelFromApp(R.string.version_business));
		ImageView businessImg = (ImageView) business.findViewById(R.id.image_selected);
		// getLaunchCount is read separately for each row, and the two checks are exclusive, so at
		// most one image becomes visible.
		if(IngageApplication.getLaunchCount(this)==0){
			businessImg.setVisibility(View.VISIBLE);
		}
		business.setOnClickListener(new FastLoginSelectListener(this,businessImg));
		
		versionsLayout.addView(business);
		
		View sales = View.inflate(this, R.layout.select_item, null);
		TextView salesT = (TextView)sales.findViewById(R.id.select_content);
		salesT.setText(LabelUtils.getLabelFromApp(R.string.version_fast_sale));
		ImageView salesImg = (ImageView) sales.findViewById(R.id.image_selected);
		if(IngageApplication.getLaunchCount(this)==1){
			salesImg.setVisibility(View.VISIBLE);
		}
		sales.setOnClickListener(new FastLoginSelectClick(this,salesImg));
		
		versionsLayout.addView(sales);
	}
	
	/**
	 * The row is inflated without a parent and then appended. The whole entry goes to the
	 * listener, so the click can use both the key shown as the label and its stored value.
	 */
	protected void addLoginItem(Map.Entry<String, ?> entry) {
		View item = View.inflate(this, R.layout.fragment_object_item, null);
		((TextView) item.findViewById(R.id.menu_name)).setText(entry.getKey());

		item.setOnClickListener(new FastLoginResultClick(this,entry));
		contentLayout.addView(item);
	}
}
