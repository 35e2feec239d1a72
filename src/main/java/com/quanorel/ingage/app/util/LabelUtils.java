/*
 * Builds maps from module keys such as "account" to display labels and uses them to fill "{key}"
 * placeholders in resource strings, string arrays and toasts. getLabelMap and getPluralLabelMap
 * start from the thirteen defaults in R.array.default_strings, then lay over entries parsed from
 * the keyword JSON held by JsonMenuList. Each caller rebuilds a map on every call, so nothing is
 * cached between calls. The file also holds number-text helpers used when parsing typed numbers,
 * and a joiner for user names.
 */
package com.quanorel.ingage.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonMenuList;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.cache.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelUtils {
	public static final String ACCOUNT = "account";
	public static final String CONTACT = "contact";
	public static final String OPPORTUNITY = "opportunity";
	public static final String CONTRACT = "contract";
	public static final String PRODUCT = "product";
	public static final String COMPETITOR = "competitor";
	public static final String CAMPAIGN = "campaign";
	public static final String LEAD = "lead";
	public static final String PARTNER = "partner";
	public static final String CAS = "cas";
	public static final String RES_CENTER = "rescenter";
	public static final String WORK_REPORT = "workreport";
	public static final String ORDER = "order";

	/**
	 * Indexes 0 to 12 of R.array.default_strings must follow the order of the constants above, and
	 * the array needs at least 13 items. Server entries then override these defaults. For example,
	 * {"name":"Account","label":"Client"} replaces the "account" value with "Client". A custom
	 * module {"custom":true,"belongId":42,"label":"Y"} is stored under the key "42".
	 */
	public static HashMap<String, String> getLabelMap(Context context) {
		HashMap<String, String> map = new HashMap<String, String>();
		String defaultStrings[] = context.getResources().getStringArray(R.array.default_strings);
		map.put(ACCOUNT, defaultStrings[0]);
		map.put(CONTACT, defaultStrings[1]);
		map.put(OPPORTUNITY, defaultStrings[2]);
		map.put(CONTRACT, defaultStrings[3]);
		map.put(PRODUCT, defaultStrings[4]);
		map.put(COMPETITOR, defaultStrings[5]);
		map.put(CAMPAIGN, defaultStrings[6]);
		map.put(LEAD, defaultStrings[7]);
		map.put(PARTNER, defaultStrings[8]);
		map.put(CAS, defaultStrings[9]);
		map.put(RES_CENTER, defaultStrings[10]);
		map.put(WORK_REPORT, defaultStrings[11]);
		map.put(ORDER, defaultStrings[12]);
		String keywords = JsonMenuList.getKeyWords();
		// When there is no keyword JSON, or it fails to parse, only the defaults are returned.
		if(!TextUtils.isEmpty(keywords)) {
			try {
				JSONArray obj = NBSJSONArrayInstrumentation.init(keywords);
				for(int i = 0; i < obj.length(); i++) {
					JSONObject module = obj.optJSONObject(i);
					String key = module.optString("name");

					if(!TextUtils.isEmpty(key)) {
						key = key.toLowerCase();
					}
					boolean custom = module.optBoolean("custom");
					long key2 = module.optLong("belongId" );

					// A belongId of 0 or a missing belongId keeps the lowercased name as the key,
					// even for a custom module.
					if (custom && key2 != 0 ) {// 自定义模块
						key = String.valueOf(key2);
					}
					String value = module.optString("label");
					// Items with no usable key or label are skipped, so they cannot blank out a
					// default.
					if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
						map.put(key, value);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return map;
	}
	
	/**
	 * Same overlay as getLabelMap, but standard modules take "pluralLabel" while custom modules
	 * keep their singular "label".
	 */
	public static HashMap<String, String> getPluralLabelMap(Context context) {
		HashMap<String, String> map = new HashMap<String, String>();
		String defaultStrings[] = context.getResources().getStringArray(R.array.default_strings);
		map.put(ACCOUNT, defaultStrings[0]);
		map.put(CONTACT, defaultStrings[1]);
		map.put(OPPORTUNITY, defaultStrings[2]);
		map.put(CONTRACT, defaultStrings[3]);
		map.put(PRODUCT, defaultStrings[4]);
		map.put(COMPETITOR, defaultStrings[5]);
		map.put(CAMPAIGN, defaultStrings[6]);
		map.put(LEAD, defaultStrings[7]);
		map.put(PARTNER, defaultStrings[8]);
		map.put(CAS, defaultStrings[9]);
		map.put(RES_CENTER, defaultStrings[10]);
		map.put(WORK_REPORT, defaultStrings[11]);
		map.put(ORDER, defaultStrings[12]);
		String keywords = JsonMenuList.getKeyWords();
		if(!TextUtils.isEmpty(keywords)) {
			try {
				JSONArray obj = NBSJSONArrayInstrumentation.init(keywords);
				for(int i = 0; i < obj.length(); i++) {
					JSONObject module = obj.optJSONObject(i);
					String key = module.optString("name");
					if(!TextUtils.isEmpty(key)) {
						key = key.toLowerCase();
					}
					boolean custom = module.optBoolean("custom");
					String belongId = module.optString("belongId");
					String value = module.optString("pluralLabel");
					// The check here is on the string form of belongId, so unlike getLabelMap a
					// belongId of 0 still becomes the key "0".
					if(custom && !TextUtils.isEmpty(belongId)) {
						value = module.optString("label");
						key = belongId;
					}
					if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
						map.put(key, value);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return map;
	}
	
	/**
	 * Only a string that is exactly a placeholder, such as "{lead}", is resolved. It always
	 * resolves to the bundled default, never to a server label. Text that merely contains a
	 * placeholder is returned unchanged. The two pool menu titles are swapped for their pool
	 * strings.
	 */
	public static String resolveLabelResource(Context context, int resId) {
		
		String resStr = context.getString(resId);
		String defaultString[] = context.getResources().getStringArray(R.array.default_strings);
		if ("{account}".equals(resStr)) {
			resStr = defaultString[0];
		} else if ("{contact}".equals(resStr)) {
			resStr = defaultString[1];
		} else if ("{opportunity}".equals(resStr)) {
			resStr = defaultString[2];
		} else if ("{contract}".equals(resStr)) {
			resStr = defaultString[3];
		} else if ("{product}".equals(resStr)) {
			resStr = defaultString[4];
		} else if ("{competitor}".equals(resStr)) {
			resStr = defaultString[5];
		} else if ("{campaign}".equals(resStr)) {
			resStr = defaultString[6];
		} else if ("{lead}".equals(resStr)) {
			resStr = defaultString[7];
		} else if ("{partner}".equals(resStr)) {
			resStr = defaultString[8];
		} else if ("{cas}".equals(resStr)) {
			resStr = defaultString[9];
		} else if ("{rescenter}".equals(resStr)) {
			resStr = defaultString[10];
		} else if ("{workreport}".equals(resStr)) {
			resStr = defaultString[11];
		} else if ("{order}".equals(resStr)) {
			resStr = defaultString[12];
		} else if (resStr.equals(context.getString(R.string.menu_account_pool))) {
			resStr = context.getString(R.string.account_pool);
		} else if (resStr.equals(context.getString(R.string.menu_leads_pool))) {
			resStr = context.getString(R.string.lead_pool);
		}
		return resStr;

	}

	/**
	 * Every map key is tried, including numeric custom-module keys. For example, "New {account}"
	 * becomes "New " followed by the current account label.
	 */
	public static String replaceLabels(Context context, String src) {

		HashMap<String, String> map = getLabelMap(context);
		for (Map.Entry<String, String> entry : map.entrySet()) {
			src = src.replace("{" + entry.getKey() + "}", entry.getValue());
		}
		return src;
	}
	
	/**
	 * obj may be a String or an Integer resource id; any other type leaves the key empty. With
	 * isModule the key must be a lowercased module name or a belongId, and an unknown key returns
	 * null. Otherwise plural labels are substituted into the text.
	 */
	public static String getLabel(Context context, Object obj, boolean isModule) {
		String key = "";
		if(obj instanceof String) {
			key = (String) obj;
		} else if(obj instanceof Integer) {
			int resId = (Integer) obj;
			key = context.getString(resId);
		}
		
		if (TextUtils.equals(key, context.getString(R.string.menu_account_pool))) {
			return getLabelFromApp(R.string.menu_account_pool);
		} else if (TextUtils.equals(key, context.getString(R.string.menu_leads_pool))) {
			return getLabelFromApp(R.string.menu_leads_pool);
		} else {
			
			HashMap<String, String> map = getPluralLabelMap(context);
			if(isModule) {
				return map.get(key);
			} else {
				for (Map.Entry<String, String> entry : map.entrySet()) {
					key = key.replace("{" + entry.getKey() + "}", entry.getValue());
				}
				return key;
			}
			
		}
	}
	
	public static String getTemplateString(Context context, int id) {
		String src = context.getString(id);
		// The label map is built only when both braces appear, which avoids JSON parsing for plain
		// strings.
		if(hasPlaceholders(src)) {
			HashMap<String, String> map = getLabelMap(context);
			for (Map.Entry<String, String> entry : map.entrySet()) {
				src = src.replace("{" + entry.getKey() + "}", entry.getValue());
			}
		}
		return src;
	}
	
	/**
	 * Unlike getText(Context, int), no substitution happens here.
	 */
	public static String getText(Context context, String src) {
		return src;
	}

	public static String getTemplateString(Context context, String src) {
		return hasPlaceholders(src) ? replaceLabels(context, src) : src;
	}

	public static String getText(Context context, int id) {
		return getTemplateString(context, id);
	}

	public static String getString(Context context, int id) {
		return getTemplateString(context, id);
	}
	
	/**
	 * The braces need not be paired or in order. "}{" also passes, and it costs a substitution
	 * pass that finds nothing.
	 */
	public static boolean hasPlaceholders(String src) {
		return !TextUtils.isEmpty(src) && src.contains("{") && src.contains("}");
	}
	
	/**
	 * Takes the application context from CacheManager, so code that holds no Context can call it.
	 */
	public static String getLabelFromApp(int id) {
		Context context = CacheManager.getInstance().getContext();
		String src = context.getString(id);

		if(hasPlaceholders(src)) {
			HashMap<String, String> map = getLabelMap(context);
			for (Map.Entry<String, String> entry : map.entrySet()) {
				src = src.replace("{" + entry.getKey() + "}", entry.getValue());
			}
		}
		
		return src;
	}

	public static String getRaw(String src) {
		return src;
	}

	/**
	 * Each element goes through replaceLabels, so the label map is rebuilt once per element. The
	 * substituted values are written back into the array that getStringArray returned.
	 */
	public static String[] getLabelArray(Context context, int id) {
		String[] src = context.getResources().getStringArray(id);
		if(src != null && src.length > 0) {
			for(int i = 0; i < src.length; i++) {
				src[i] = replaceLabels(context, src[i]);
			}
		}
		return src;
	}

	/**
	 * The caller must still call show() on the returned Toast.
	 */
	public static Toast makeLabelToast(Context context, String src, int duration) {
		return Toast.makeText(context, replaceLabels(context, src), duration);
	}

	public static Toast makeToast(Context context, String src, int duration) {
		return makeLabelToast(context, src, duration);
	}

	public static Toast makeResToast(Context context, int resId, int duration) {		
		return Toast.makeText(context, getTemplateString(context, resId), duration);
	}

	/**
	 * Null or empty text becomes "0". Comma decimals and spaced digits are normalised, for example
	 * "1 234,5" becomes "1234.5".
	 */
	public static String normalizeNumber(String num) {

		if (TextUtils.isEmpty(num)) {
			return "0";
		}

		return num.replace(",", ".").replace(" ", "");

	}

	/**
	 * Maps half-typed input to zero so that parsing does not throw: "-" becomes -0.0, while "."
	 * and "" become 0.0. Other non-numeric text still throws NumberFormatException from
	 * parseDouble.
	 */
	public static Double parseNumber(String num) {

		if ("-".equals(num)) {
			num = "-0";
		} else if (".".equals(num)) {
			num = "0.0";
		} else if ("".equals(num)) {
			num = "0";
		}

		return Double.parseDouble(normalizeNumber(num));

	}

	/**
	 * Double.toString yields neither commas nor spaces, so the text passes normalizeNumber
	 * unchanged and the result equals num. A null num fails on unboxing.
	 */
	public static Double roundNumber(Double num) {

		return Double.parseDouble(normalizeNumber(Double.toString(num)));

	}

	/**
	 * Returns null for a null or empty list, and also if anything inside the loop throws, such as
	 * a null user.
	 */
	public static String joinUserNames(ArrayList<JsonUser> users) {
		if (users != null) {
			if (users.size() == 0) {
				return null;
			}
			StringBuilder sb = new StringBuilder();
			try {
				for (JsonUser user : users) {
					sb.append(user.name).append(getLabelFromApp(R.string.dunhao));
				}
				// Dropping one character removes the trailing separator only when R.string.dunhao
				// is one character long. For example, names A and B with separator s give "AsBs",
				// which becomes "AsB".
				if (sb.length() > 0) {
					return sb.toString().substring(0,
							sb.toString().length() - 1);
				}
				return sb.toString();
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

}
