/*
 * Turns the raw string values of form items into display text and wires click actions onto their
 * rows. formatItemValue picks a route by item type, using the select, check-item, date,
 * grouped-number or JSON helpers. The numeric helpers chain: formatWithDigits or formatDefault
 * first produce a plain string with a dot decimal and no grouping, then a DecimalFormat chosen
 * through usesDotDecimal adds grouping and fixes the fraction digits. bindClickAction attaches one
 * of the package's click listeners, chosen by item type and property name.
 */
package com.quanorel.ingage.app.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemValueFormatter {

   
    /**
     * Splits the comma-separated stored ids and collects the name of every check item whose id
     * matches one of them. Output follows the check-item list order, not the value order: value
     * "3,7" with items [7:"B", 3:"A"] gives "B,A". A repeated id in the value repeats the name,
     * and empty or unparseable tokens are skipped by the empty catch.
     */
    public static String joinCheckItemNames(JsonItem item){
        String[] vals = item.getItemValue().split(",");
        List<JsonCheckItem> list = item.getCheckItems();
        
        StringBuilder sb = new StringBuilder();
        for(JsonCheckItem c : list){
            for(String val : vals){
                try{
                if(!TextUtils.isEmpty(val) && c.getCheckItemId() == Long.valueOf(val)){
                    sb.append(c.getCheckItemName()).append(",");
                }}catch(Exception e){
                }
            }
        }
        // Drops the trailing comma; returns null when nothing matched.
        if(sb.length() > 0){
            return sb.substring(0, sb.length() - 1);
        }
        return null;
    }
    
    /**
     * Returns the name of the first select item whose id equals the stored value parsed as a long,
     * or null when there is no match.
     */
    public static String findSelectItemName(JsonItem item){
        if(item == null || TextUtils.isEmpty(item.getItemValue())){
            return null;
        }
        
        long val = Long.valueOf(item.getItemValue()); 
        String result = null;
        List<JsonSelectItem> list = item.getSelectItems();
        
        // For "expense.status" with no select options, the parsed number itself is shown.
        if(item.getEntryPropertyName().equals("expense.status") && list.size() == 0)
        	return result = val + "";
        
        for(JsonSelectItem n : list){
            if(n.getSelectItemId() == val){
                result = n.getSelectItemName();
                break;
            }
        }
        
        return result;
    }
	
	/**
	 * Empty values become null. Branches are tried in order, so an item whose select list is
	 * non-empty takes the select branch whatever its type. Types with no branch, and failed JSON
	 * parses, return the raw value unchanged.
	 */
	public static String formatItemValue(JsonItem item){
		String result = item.getItemValue();
		
		if(TextUtils.isEmpty(result)){
			result = null;
		}else{		
			if(item.getItemTypeEntry() == EntityHelper.TYPE_THREE || !item.getSelectItems().isEmpty()){
				// For "order.opportunityId" the value holds a JSON object, and its "name" is shown
				// instead of an option lookup.
				if(item.getEntryPropertyName().equals("order.opportunityId"))
					try {
						result = NBSJSONObjectInstrumentation.init(item.getItemValue()).optString("name");
					} catch (Exception e) {
						Log.e("销售机会关联  Exception", e + "");
					}
				else
					result = findSelectItemName(item);
			}else if(item.getItemTypeEntry() == EntityHelper.TYPE_FOUR || !item.getCheckItems().isEmpty()){
				result = joinCheckItemNames(item);
			}else if(item.getItemTypeEntry() == EntityHelper.TYPE_SEVEN){
				//时间
				if(TextUtils.isDigitsOnly(result) && Long.valueOf(result) > 0){
					if(item.getDateMode() == 1){
						result = DateFormatUtils.formatLongDate(Long.valueOf(result));
					}else{
						result = DateFormatUtils.formatLongTime(Long.valueOf(result));
					}
				}else{
					result = "";
				}
			}else if(item.getItemTypeEntry() == EntityHelper.TYPE_SIX){
				// The item's resolution gives the number of fraction digits.
				result = formatGrouped(item.getItemValue(), item.getResolution());
			}else if(item.getItemTypeEntry() == EntityHelper.TYPE_TEN){
				try{
					JSONObject json;
					// The value may be a JSON array, in which case only its first object's "name"
					// is used.
					if(item.getItemValue().startsWith("[")){
						JSONArray ja = NBSJSONArrayInstrumentation.init(item.getItemValue());
						json = (JSONObject) ja.get(0);
					}else{
						json = NBSJSONObjectInstrumentation.init(item.getItemValue());
					}
					result = json.optString("name");
				}catch(Exception e){
				}
			}
		}

		return result;
	}
	
	/**
	 * True when the name contains createdAt, updatedAt or updatedBy after its first character; a
	 * name starting with one of them gives index 0 and does not match.
	 */
	public static boolean isSystemField(String propertyName){
	        return propertyName.indexOf("createdAt") > 0 || propertyName.indexOf("updatedAt") > 0 || propertyName.indexOf("updatedBy") > 0;
	}

	/**
	 * With an empty value the row gets no listener and its arrow is hidden. Otherwise TYPE_TWO
	 * wins, then the first property-name substring found, so a name containing both "phone" and
	 * "mobile" gets the phone listener. For example "account.phone" has "phone" at index 8 and
	 * gets a PhoneClickListener. As in isSystemField, a match at index 0 does not count.
	 */
	public static void bindClickAction(Activity activity, JsonItemValue itemValue, View view){
		String result = itemValue.getItemValue();
		String propertyName = itemValue.getEntryPropertyName();
		  
		if(TextUtils.isEmpty(result)){
                    view.findViewById(R.id.info_arrow).setVisibility(View.INVISIBLE);
                }else{
                    if(itemValue.getItemTypeEntry() == EntityHelper.TYPE_TWO) {
                           view.setOnClickListener(new ItemValueClickListener(activity, itemValue));
                    }else if(propertyName.indexOf("phone") > 0){
                        view.setOnClickListener(new PhoneClickListener(activity, result));
                    }else if(propertyName.indexOf("url") > 0){
                        view.setOnClickListener(new UrlClickListener(activity, result));
                    }else if(propertyName.indexOf("mobile") > 0){
                        view.setOnClickListener(new MobileClickListener(activity, result));
                    }else if (propertyName.indexOf("email") > 0){
                        view.setOnClickListener(new EmailClickListener(activity, result));
                    }else if(propertyName.indexOf("ownerId") > 0 || propertyName.indexOf("createdBy") > 0 || propertyName.indexOf("updatedBy") > 0){
                        view.setOnClickListener(new OwnerClickListener(activity, itemValue));                    
                    }else{
                        view.findViewById(R.id.info_arrow).setVisibility(View.INVISIBLE);
                    }
                }
	}
	
	/**
	 * Strips commas and spaces, reads the rest as a double (empty reads as 0), and formats it with
	 * US symbols and at most numDigits fraction digits, or 2 when numDigits is -1. Trailing zeros
	 * are dropped: "1,234.5678" with 2 gives "1234.57".
	 */
	public static String formatWithDigits(String number, int numDigits){
		
		String value = number.replace(",", "").replace(" ", "");
		
		Double base = Double.valueOf(TextUtils.isEmpty(value)?"0":value);
		DecimalFormat formatter = new DecimalFormat("#,##0.###", new DecimalFormatSymbols(Locale.US));
		
		formatter.setMinimumFractionDigits(0);
		
		if(numDigits == -1){
			formatter.setMaximumFractionDigits(2);
		}else{
			formatter.setMaximumFractionDigits(numDigits);
		}
		String result = formatter.format(base);
		
		//replace the space
		result = result.replaceAll(",", "").replaceAll("\u00A0", "");
		
		return result;
	}
	
    /**
     * Same as formatWithDigits with numDigits -1.
     */
    public static String formatDefault(String number){
        
    	String value = number.replace(",", "").replace(" ", "");
        
        Double base = Double.valueOf(TextUtils.isEmpty(value)?"0":value);
        DecimalFormat formatter = new DecimalFormat("#,##0.###", new DecimalFormatSymbols(Locale.US));
        
        formatter.setMinimumFractionDigits(0);
        
        formatter.setMaximumFractionDigits(2);
        String result = formatter.format(base);
        
        //replace the space
        result = result.replaceAll(",", "").replaceAll("\u00A0", "");
        
        return result;
    }

	/**
	 * Counts the fraction digits left by formatWithDigits and builds a grouping pattern with that
	 * many. Dot-decimal locales get fixed zeros; comma locales get optional "#" digits. For
	 * example "1234.5" with 2 gives firstStr "1234.5": one fraction digit, pattern "###,##0.0",
	 * and "1,234.5" in a US-style locale.
	 */
	public static String formatGrouped(String value, int numDigits){
		String firstStr = formatWithDigits(value, numDigits);
		DecimalFormat df = null;
		if(firstStr.indexOf(".") > 0){
			if((firstStr.length() - firstStr.indexOf(".") - 1) == 0){
				if(usesDotDecimal())
					df = new DecimalFormat("###,##0.");
				else
					df = new DecimalFormat("###,###.");
			}else if((firstStr.length() - firstStr.indexOf(".") - 1) == 1){
				if(usesDotDecimal())
					df = new DecimalFormat("###,##0.0");
				else
					df = new DecimalFormat("###,###.#");
			}else if((firstStr.length() - firstStr.indexOf(".") - 1) == 2){
				if(usesDotDecimal())
					df = new DecimalFormat("###,##0.00");
				else
					df = new DecimalFormat("###,###.##");
			}else if((firstStr.length() - firstStr.indexOf(".") - 1) == 3){
				if(usesDotDecimal())
					df = new DecimalFormat("###,##0.000");
				else
					df = new DecimalFormat("###,###.###");
			}else if((firstStr.length() - firstStr.indexOf(".") - 1) == 4){
				if(usesDotDecimal())
					df = new DecimalFormat("###,##0.0000");
				else
					df = new DecimalFormat("###,###.####");
			}else if((firstStr.length() - firstStr.indexOf(".") - 1) == 5){
				if(usesDotDecimal())
					df = new DecimalFormat("###,##0.00000");
				else
					df = new DecimalFormat("###,###.#####");
			}
		}else{
			if(usesDotDecimal())
				df = new DecimalFormat("###,##0");
			else
				df = new DecimalFormat("###,###");
		}
		
		double temp = 0;
		try{
			// If parsing fails, temp stays 0 and the chosen pattern formats zero.
			temp = LabelUtils.parseNumber(firstStr);
		}catch(Exception e){
		}

		return df.format(temp);
	}
	
    /**
     * Mirrors formatGrouped, but starts from formatDefault, so at most two fraction digits remain.
     */
    public static String formatGroupedDefault(String value){
        String firstStr = formatDefault(value);
        DecimalFormat df = null;
        if(firstStr.indexOf(".") > 0){
            if((firstStr.length() - firstStr.indexOf(".") - 1) == 0){
                if(usesDotDecimal())
                    df = new DecimalFormat("###,##0.");
                else
                    df = new DecimalFormat("###,###.");
            }else if((firstStr.length() - firstStr.indexOf(".") - 1) == 1){
                if(usesDotDecimal())
                    df = new DecimalFormat("###,##0.0");
                else
                    df = new DecimalFormat("###,###.#");
            }else if((firstStr.length() - firstStr.indexOf(".") - 1) == 2){
                if(usesDotDecimal())
                    df = new DecimalFormat("###,##0.00");
                else
                    df = new DecimalFormat("###,###.##");
            }else if((firstStr.length() - firstStr.indexOf(".") - 1) == 3){
                if(usesDotDecimal())
                    df = new DecimalFormat("###,##0.000");
                else
                    df = new DecimalFormat("###,###.###");
            }else if((firstStr.length() - firstStr.indexOf(".") - 1) == 4){
                if(usesDotDecimal())
                    df = new DecimalFormat("###,##0.0000");
                else
                    df = new DecimalFormat("###,###.####");
            }else if((firstStr.length() - firstStr.indexOf(".") - 1) == 5){
                if(usesDotDecimal())
                    df = new DecimalFormat("###,##0.00000");
                else
                    df = new DecimalFormat("###,###.#####");
            }
        }else{
            if(usesDotDecimal())
                df = new DecimalFormat("###,##0");
            else
                df = new DecimalFormat("###,###");
        }
        
        double temp = 0;
        try{
            temp = LabelUtils.parseNumber(firstStr);
        }catch(Exception e){
        }

        return df.format(temp);
    }
    
	
	/**
	 * Limits the value to two fraction digits, then regroups it. Dot-decimal locales always show
	 * two decimals ("1234.5" gives "1,234.50"); comma locales show up to two.
	 */
	public static String formatMoneyString(String value){
		
		String firstStr = formatWithDigits(value, -1);
		DecimalFormat df;

		if(usesDotDecimal()){
			df = new DecimalFormat("###,##0.00");
		}else{
			df = new DecimalFormat("###,###.##");
		}

		double numValue = LabelUtils.parseNumber(firstStr);
		return df.format(numValue);
	}
	
	/**
	 * Formats a Double or String with at most two fraction digits. Empty strings and other types
	 * return "0".
	 */
	public static String formatPlain(Object value){
		
		DecimalFormat d = null;
		
		if(usesDotDecimal()){
			d = new DecimalFormat("0.##");
		}else{
			d = new DecimalFormat("#.##");
		}

		if(value instanceof Double){			
			// Spaces are removed and commas become dots in the Double's text before it is parsed.
			return d.format(LabelUtils.parseNumber(Double.toString((Double)value).replace(" ", "").replace(",", ".")));
		}else if(value instanceof String){
			String val = (String)value;
			if(TextUtils.isEmpty(val))
				return "0";
			
			return d.format(LabelUtils.parseNumber(String.valueOf(value)));
		}else{
			return "0";
		}
		
	}
	
	/**
	 * Formats the number to two decimals, then passes it through formatMoneyString for grouping.
	 * Empty strings and other types return "0".
	 */
	public static String formatAmount(Object value){
		DecimalFormat d = null;
		
		if(usesDotDecimal()){
			d = new DecimalFormat("0.00");
		}else{
			// Comma-decimal locales get US symbols here because formatWithDigits strips every
			// comma; a comma decimal separator would otherwise be lost.
			d = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		}

		if(value instanceof Double){

			return formatMoneyString(d.format(LabelUtils.roundNumber((Double)value)));
		}else if(value instanceof String){
			String val = (String)value;
			if(TextUtils.isEmpty(val))
				return "0";
			
			return formatMoneyString(d.format(LabelUtils.parseNumber(String.valueOf(value))));
		}else{
			return "0";
		}
		
	}	
	
	/**
	 * Like formatAmount without grouping. Empty strings and other types return "0.00", and string
	 * input has its commas turned into dots before parsing.
	 */
	public static String formatPrice(Object value){
		DecimalFormat d = null;
		
		if(usesDotDecimal()){
			d = new DecimalFormat("0.00");
		}else{
			d = new DecimalFormat("#.##");
		}

		if(value instanceof Double){
			return d.format(LabelUtils.roundNumber((Double)value));
		}else if(value instanceof String){
			String val = (String)value;
			
			if(TextUtils.isEmpty(val))
				return "0.00";
			
			return d.format(LabelUtils.parseNumber(String.valueOf(value).replace(",", ".")));
		}else{
			return "0.00";
		}
		
	}		
	
	// true when the default locale does not use a comma in formatted decimals
	public static boolean usesDotDecimal(){
		// Formats 1.0 with the default locale; a result such as "1,00" gives false, "1.00" gives
		// true, and a formatting failure gives false.
		boolean result = false;
		
		DecimalFormat df = new DecimalFormat("0.00");
		String r;
		try{
			r = df.format(Double.valueOf("1.0"));
		}catch(Exception e){
			return result;
		}
		
		if(!TextUtils.isEmpty(r) && !r.contains(",")){
			result = true;
		}
		
		return result;
	}
}
