/*
 * Expense type picker: it lists up to five recently used "category-subtype" strings, followed by
 * every subtype grouped under its category, and marks the subtype passed in as already chosen.
 * Recent choices are kept per user in SharedPreferences under numbered keys. onCreate loads them,
 * drops any entry that no longer matches the type tree from the intent, and rewrites storage. The
 * in-memory recent list is written back in onDestroy, and row clicks are handled by separate
 * listener classes that receive this activity.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonSubTypes;
import com.quanorel.ingage.app.JsonElement.JsonValueTitle;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class ExpenseSubTypes extends ScrollActivity {

	protected ArrayList<JsonValueTitle> valueTitles = new ArrayList<JsonValueTitle>();// 所有费用类型数据
	/**
	 * Prefs file name is PREFS_NAME plus the user id, so each user keeps separate recents under
	 * keys SAVED_KEY_0 to SAVED_KEY_4.
	 */
	public static final String PREFS_NAME = "expenseType";
	public static final String SAVED_KEY = "expenseTypeSAVE";
	SharedPreferences prefs;
	ArrayList<String> recentTypes = new ArrayList<String>();// 最近使用的费用类型
	/**
	 * These file names are compared with a category's icon field to pick its drawable.
	 */
	public static String ICON_CHAILV = "chailv.png";
	public static String ICON_TRANSPORT = "jiaotong.png";// 交通
	public static String ICON_DINING = "canyin.png";// 餐饮
	public static String ICON_OFFICE = "bangong.png";// 办公
	public static String ICON_COMMUNICATION = "tongxin.png";// 通信

	private ImageLoader adapter;
	CursorList cursorList;
	View header;
	ManualListView listView;
	private Object pending;
	protected String selectedSubType;// 已选费用类型
	// 获取sp中已保存的数据
	public ArrayList<String> loadRecent(String key) {
		ArrayList<String> ids = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			String str = "";
			String kei = key + "_" + i;
			str = prefs.getString(kei, "");
			Log.e("sp取出", str);
			if (!TextUtils.isEmpty(str)) {
				ids.add(str);
			}
		}
		return ids;
	}

	// 保存数据到sp
	public void saveRecent(String key) {
		// Writes only as many slots as the list holds, committing each one; higher slots keep old
		// values unless removeRecent ran first.
		for (int i = 0; i < recentTypes.size(); i++) {
			prefs.edit().putString(key + "_" + i, recentTypes.get(i)).commit();
			Log.e("sp存入", recentTypes.get(i));
		}
	}

	// 添加数据到最近使用列表
	public void addRecent(String accountId) {
		// Move-to-front with a cap of five; for example [A,B,C,D,E] plus C gives [C,A,B,D,E], and
		// adding F then drops E to give [F,A,B,C,D].
		if (recentTypes.contains(accountId))
			recentTypes.remove(accountId);
		if (recentTypes.size() >= 5)
			recentTypes.remove(recentTypes.size() - 1);
		recentTypes.add(0, accountId);
	}

	public void removeRecent(String key) {
		// Clears all five slots, whatever the list size.
		for (int i = 0; i < 5; i++) {
			prefs.edit().remove(key + "_" + i).commit();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expense_sub_types);
		// prefs must be set before loadRecent, which reads from it.
		prefs = getSharedPreferences(PREFS_NAME + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
		recentTypes = loadRecent(SAVED_KEY);

		adapter = new RoundedImageBinder();
		adapter.setTask(new UriImageLoader());
		header = findViewById(R.id.new_header);
		((TextView) header.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.expense_type));
		valueTitles = getIntent().getParcelableArrayListExtra("subTypes");
		selectedSubType = getIntent().getStringExtra("subTypesChoose");
		final LinearLayout layout = (LinearLayout) findViewById(R.id.layout_type);
		final LinearLayout layout2 = (LinearLayout) findViewById(R.id.recent_contact);

		// 添加最近使用记录到LinearLayout
		if (recentTypes.size() > 0) {
			for (int i = 0; i < recentTypes.size(); i++) {
				// A recent entry is "category-subtype": the category is the text before the first
				// '-' and the subtype the text after the last one; for example "Travel-Taxi" gives
				// "Travel" and "Taxi".
				String[] stringtoarr = recentTypes.get(i).split("[-]");
				
				String childTypeName = recentTypes.get(i).substring(recentTypes.get(i).lastIndexOf("-"));
				String childTypeName2 = childTypeName.substring(1);
				boolean found = false;
				
				// A recent row is added for each category and subtype pair that matches its names.
				for (int j = 0; j < valueTitles.size(); j++) {
					for (int k = 0; k < valueTitles.get(j).subTypese.size(); k++) {
						if (valueTitles.get(j).name.equals(stringtoarr[0])
								&& valueTitles.get(j).subTypese.get(k).name.equals(childTypeName2)) {
							layout2.addView(createRecentItem(recentTypes.get(i), i));
							found = true;
						}
					}
				}
				// Unmatched entries are removed, and i-- keeps the next entry from being skipped;
				// storage is cleared and rewritten from the shortened list.
				if (!found) {
					recentTypes.remove(i--);
					removeRecent(SAVED_KEY);
					saveRecent(SAVED_KEY);
				}
			}
		}
		// 添加所有费用类型到linearlayout

		for (int j = 0; j < valueTitles.size(); j++) {
			// The index restarts for each category, so each category's first subtype row carries
			// its header.
			for (int i = 0; i < valueTitles.get(j).subTypese.size(); i++) {
				layout.addView(createSubTypeItem(valueTitles.get(j), valueTitles.get(j).subTypese.get(i), i));
			}
		}

	}

	/**
	 * 最近使用的费用类型
	 * 
	 * @param recent
	 *            最近使用的费用类型名
	 * @param j
	 *            第一个位置显示"最近使用" 其余不显示
	 * @return View
	 */
	public View createRecentItem(String recent, int j) {
		View child = View.inflate(this, R.layout.modify_step_item, null);
		child.findViewById(R.id.imageView).setVisibility(View.GONE);
		TextView childTypeName = (TextView) child.findViewById(R.id.text);
		ImageView childTypeSelect = (ImageView) child.findViewById(R.id.selected);
		LinearLayout layout = (LinearLayout) child.findViewById(R.id.linearLayout);
		TextView typeName = (TextView) layout.findViewById(R.id.text_title_name);
		layout.setVisibility(View.GONE);
		ImageView food = (ImageView) child.findViewById(R.id.sub_bottom_line);
		food.setVisibility(View.GONE);
		// Only the first recent row shows the "recent use" header and its line.
		if (j == 0) {
			layout.setVisibility(View.VISIBLE);
			food.setVisibility(View.VISIBLE);
		}
		typeName.setText(LabelUtils.getLabelFromApp(R.string.recent_use));// 最近使用

		childTypeName.setText(recent);
		// The listener gets the full "category-subtype" text and this row's checkmark view.
		child.setOnClickListener(new ExpenseSubTypesClickListener(this, recent, childTypeSelect));
		return child;
	}

	/**
	 * 费用类型
	 * 
	 * @param valueTitle
	 *            费用一级类目
	 * @param subTypes
	 *            费用二级类目
	 * @param j
	 *            为0时显示一级类目标题
	 * @return View
	 */
	private View createSubTypeItem(JsonValueTitle valueTitle, JsonSubTypes subTypes, int j) {
		View child = View.inflate(this, R.layout.modify_step_item, null);
		TextView childTypeName = (TextView) child.findViewById(R.id.text);
		ImageView childTypeImg = (ImageView) child.findViewById(R.id.imageView);
		childTypeImg.setVisibility(View.GONE);
		LinearLayout layout = (LinearLayout) child.findViewById(R.id.linearLayout);
		TextView typeName = (TextView) layout.findViewById(R.id.text_title_name);
		ImageView food = (ImageView) child.findViewById(R.id.sub_bottom_line);
		food.setVisibility(View.GONE);
		layout.setVisibility(View.GONE);
		if (j == 0) {
			layout.setVisibility(View.VISIBLE);
			food.setVisibility(View.VISIBLE);
		}
		// Picks the drawable by icon file name; any other name gets R.drawable.zidingyi.
		childTypeImg.setImageResource(valueTitle.icon.equals(ICON_CHAILV) ? R.drawable.chailv
				: valueTitle.icon.equals(ICON_TRANSPORT) ? R.drawable.jiaotong : valueTitle.icon.equals(ICON_DINING) ? R.drawable.canyin
						: valueTitle.icon.equals(ICON_OFFICE) ? R.drawable.bangong
								: valueTitle.icon.equals(ICON_COMMUNICATION) ? R.drawable.tongxin : R.drawable.zidingyi);
		typeName.setText(valueTitle.name);
		ImageView s = (ImageView) child.findViewById(R.id.selected);
		s.setVisibility(View.GONE);
		// The checkmark shows when the passed selection's category and subtype, parsed like the
		// recent entries, equal this row's.
		if (!TextUtils.isEmpty(selectedSubType)) {
			for (int k = 0; k < valueTitles.size(); k++) {
				String[] stringtoarr = selectedSubType.split("[-]");
				
				String childTypeName2 = selectedSubType.substring(selectedSubType.lastIndexOf("-"));
				String childTypeName3 = childTypeName2.substring(1);
				if (valueTitle.name.equals(stringtoarr[0]) && childTypeName3.equals(subTypes.name)) {
					s.setVisibility(View.VISIBLE);
				}
			}
		}
		childTypeName.setText(subTypes.name);
		// The listener gets both the category and the subtype objects, not a combined string.
		child.setOnClickListener(new ExpenseSubTypesItemClickListener(this, s, valueTitle,subTypes));
		return child;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stores the in-memory recent list when the screen closes.
		saveRecent(SAVED_KEY);
	}

	@Override
	protected void onSpecialError() {
	}
}
