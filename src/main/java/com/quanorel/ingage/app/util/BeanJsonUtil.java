/*
 * Converts objects to and from JSON by reflection over their public fields, and copies field
 * values between objects. toJson and fromJson loop over an object's public fields and hand each
 * one to putField or getField. Those pick a branch by the field's declared type and recurse into
 * nested objects, lists and maps. The copy helpers either walk declared fields up the class chain
 * through copyField, or round-trip an object through Java serialization. Checked errors are
 * printed and the affected field or object is left as it was, so callers get partial or unchanged
 * results instead of exceptions.
 */
package com.quanorel.ingage.app.util;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeanJsonUtil {
	private Context context;

	public BeanJsonUtil(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 将对象转化为json
	 */
	public static String toJson(Object obj) {
		// 创建json对象
		JSONObject jsonObject = new JSONObject();
		// 获取所有属性字段
		Field[] fields = obj.getClass().getFields();
		// getFields returns only public fields, including inherited and static ones, so private
		// and protected fields never reach putField even though putField calls setAccessible.
		for (Field field : fields) {
			putField(field, obj, jsonObject);
		}
		// Both branches of the conditional give the JSON text of jsonObject; it is logged, then
		// built again for the return value.
		DebugLog.logError("jsonObject",//
				!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject));
		return !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject);
	}

	/**
	 * Writes one field of obj into jsonObject under the field's name, choosing the branch by the
	 * declared type, not the runtime value. Primitive float, double, char, short and byte fields
	 * match no branch, since the last branch accepts only non-primitive types, so they are left
	 * out of the JSON.
	 */
	public static void putField(Field field, Object obj, JSONObject jsonObject) {
		// 设置允许访问,私有变量也能访问
		field.setAccessible(true);
		// 获取字段类型
		Class<?> type = field.getType();
		try {
			// 字符串类型
			if (String.class == type//
					|| Character.class == type) {
				// A null String or Character is written as an empty string, so the key is always
				// present; a Character 'x' becomes "x".
				jsonObject.put(//
						field.getName(), //
						field.get(obj) == null ? "" : String.valueOf(field.get(obj)));
			}
			// int类型
			else if (int.class == type//
					|| Integer.class == type) {
				jsonObject.put(field.getName(), field.get(obj));
			}
			// boolean类型
			else if (boolean.class == type) {
				jsonObject.put(field.getName(), field.getBoolean(obj));
			}
			// 长整型
			else if (long.class == type//
					|| Long.class == type) {
				jsonObject.put(field.getName(), field.get(obj));
			}
			// 浮点型
			else if (Float.class == type) {
				jsonObject.put(field.getName(), field.get(obj));
			}
			// 双精度类型
			else if (Double.class == type) {
				jsonObject.put(field.getName(), field.get(obj));
			}
			// list集合, 这里只针对ArrayList进行了处理, 其他的自己処理吧
			else if (List.class == type//
					|| ArrayList.class == type//
					|| LinkedList.class == type) {
				// 强转为List
				List<JsonElement> obj_list = (List<JsonElement>) field.get(obj);
				// A null list writes no key for this field.
				if (obj_list == null) return;
				// java数组转换为json数组
				JSONArray array = new JSONArray();
				// 将对象转换为json对象
				for (JsonElement o : obj_list) {
					// Each element is cast to JsonElement and becomes a nested JSON object built
					// from its public fields by recursive putField calls.
					JSONObject list_jsonObject = new JSONObject();
					// 获取对象字段集合
					Field[] fi = o.getClass().getFields();
					for (Field f : fi) {
						// 将字段转换为json字段
						putField(f, o, list_jsonObject);
					}
					array.put(list_jsonObject);
				}
				jsonObject.put(field.getName(), array);
			}
			// HashMap
			else if (Map.class == type//
					|| HashMap.class == type) {
				// 强转为HashMap
				HashMap<?, ?> map = (HashMap<?, ?>) field.get(obj);
				// java对象转换为json对象
				JSONObject map_jsonObject = new JSONObject();
				Field[] fi;
				// Every map value is expanded into its public fields, and each key is cast to
				// String, so keys must be Strings; the value is cast to HashMap, so a field
				// declared as Map must hold a HashMap.
				for (Map.Entry<?, ?> dd : map.entrySet()) {
					fi = dd.getValue().getClass().getFields();
					JSONObject objss = new JSONObject();
					for (Field f : fi) {
						putField(f, dd.getValue(), objss);
					}
					map_jsonObject.put((String) dd.getKey(), objss);
				}
				// 将字段转换为json字段
				jsonObject.put(field.getName(), map_jsonObject);
			}
			// 对象
			else if (!type.isPrimitive()) {
				// 根据当前字段, 获取对应对象
				Object obj_temp = field.get(obj);
				// A null nested object writes no key, unlike a null String, which becomes an empty
				// string.
				if (obj_temp != null) {
					// 获取对应对象里面的所有字段
					Field[] fields = obj_temp.getClass().getFields();
					// 创建json对象
					JSONObject jsonObject_temp = new JSONObject();
					// 提取数据出来存放到json对象
					for (Field f : fields) {
						putField(f, obj_temp, jsonObject_temp);
					}
					// 把jsonObject_temp作为值放入到json里面
					jsonObject.put(field.getName(), jsonObject_temp);
				}
			}
		} catch (JSONException e) {
			// The error is printed and only this field is left out; the caller's loop goes on with
			// the remaining fields.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将json转化为对象
	 * 
	 * @param obj
	 *            需要转化的对象
	 */
	public static Object fromJson(Object obj, String json) {
		// json对象
		JSONObject jsonObject = null;
		try {
			jsonObject = NBSJSONObjectInstrumentation.init(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// If the text did not parse, jsonObject is still null and obj comes back untouched.
		if (jsonObject != null) {
			// 获取所有字段
			Field[] fields = obj.getClass().getFields();
			for (Field field : fields) {
				getField(field, obj, jsonObject);
			}
		}
		// The same instance passed in is returned, filled in place.
		return obj;
	}

	/**
	 * Reads the value stored under the field's name and sets it on obj. The opt getters supply
	 * defaults for missing or mistyped keys, so an absent key still overwrites the field: "" for
	 * String, 0 for int and long, false for boolean, NaN for Float and Double.
	 */
	public static void getField(Field field, Object obj, JSONObject jsonObject) {
		// 设置允许访问
		field.setAccessible(true);
		// 字段类型
		Class<?> type = field.getType();
		try {
			// 字符串类型
			if (String.class == type//
					|| Character.class == type) {
				String value = jsonObject.optString(field.getName());
				// An empty string gives a null Character; otherwise only the first char is kept,
				// so "abc" sets 'a'.
				field.set(obj, Character.class == type ? (value.isEmpty() ? null : Character.valueOf(value.charAt(0))) : value);
			}
			// int类型
			else if (int.class == type//
					|| Integer.class == type) {
				field.set(obj, jsonObject.optInt(field.getName()));
			}
			// 布尔类型
			else if (boolean.class == type) {
				field.set(obj, jsonObject.optBoolean(field.getName()));
			}
			// 长整型
			else if (long.class == type//
					|| Long.class == type) {
				field.set(obj, jsonObject.optLong(field.getName()));
			}
			// 浮点型
			else if (Float.class == type) {
				// optDouble is narrowed to float, which boxes to Float for the field; a missing
				// key gives Float NaN.
				field.set(obj, (float) jsonObject.optDouble(field.getName()));
			}
			// 双精度类型
			else if (Double.class == type) {
				field.set(obj, jsonObject.optDouble(field.getName()));
			}
			// HashMap
			else if (Map.class == type//
					|| HashMap.class == type) {
				// json对象转换为java对象
				JSONObject o = jsonObject.optJSONObject(field.getName());
				// A missing key leaves the field as it is, like a nested object's.
				if (o == null) return;
				try {
					// A field declared as Map gets a new HashMap; a field declared as HashMap or a
					// subclass is instantiated through its no-arg constructor.
					HashMap test1 = Map.class == type ? new HashMap() : (HashMap) type.newInstance();
					Iterator<String> keySet = o.keys();
					// Each value is kept as the JSON holds it; a nested object stays a JSONObject.
					while (keySet.hasNext()) {
						String keyString = keySet.next();
						test1.put(keyString, o.opt(keyString));
					}
					field.set(obj, test1);
				} catch (InstantiationException e) {
					e.printStackTrace();
				}

			}
			// list集合不处理
			else if (List.class == type//
					|| ArrayList.class == type//
					|| LinkedList.class == type) {
				// List fields are never set here, so lists written by toJson do not come back
				// through fromJson.
				;
			}
			// 对象
			else if (!type.isPrimitive()) {
				// 创建一个存储数据的对象
				Object result = null;
				// The field's type needs an accessible no-arg constructor; if there is none, the
				// error is printed and the field keeps its value.
				try {
					// 根据该字段创建一个对象
					result = type.newInstance();
				} catch (InstantiationException e) {
					e.printStackTrace();
				}
				if (result != null) {
					// 获取json子对象
					JSONObject json_temp = jsonObject.optJSONObject(field.getName());
					// The instance is created before the JSON is checked; a missing or non-object
					// value returns here, discards it and leaves the field unchanged.
					if (json_temp == null) return;
					// 获取该字段类的所有字段
					Field[] fields = result.getClass().getFields();
					for (Field f : fields) {
						// Nested fields are filled recursively from the nested object, with the
						// same defaults for missing keys.
						getField(f, result, json_temp);
					}
					// 设置字段的数据
					field.set(obj, result);
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拷贝父类及其上层类声明的字段
	 */
	public static void copySuperFields(Object from, Object to) {
		// Copies onto to every field declared in the superclass of from's runtime class and in
		// each class above it; fields declared in the runtime class itself are not copied. to must
		// be an instance of those classes, or Field.set throws an unchecked
		// IllegalArgumentException.
		Class<?> cls = from.getClass();
		Class<?> cls_super = cls.getSuperclass();
		if (cls_super != null) {
			Field[] fields = cls_super.getDeclaredFields();
			copyDeclaredFields(cls_super, from, to);
		}
	}

	/**
	 * 借助serializable序列化完整拷贝对象.(属于深瀃拷貝)
	 */
	public static Object serializeCopy(Object from, Object to) {
		// Writes from through Java serialization into memory and reads it back as a new object
		// graph, so from and everything it references must be Serializable. The to argument is
		// returned only when reading fails; otherwise the copy replaces it.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(from);
		} catch (IOException e) {
			e.printStackTrace();
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(bais);
			// 返回生成的新对象
			to = ois.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return to;
	}

	/**
	 * 拷贝对象（对象里面的复杂类型不能拷贝）,属于潜拷贝
	 */
	public static Object shallowCopy(Object obj) {
		// Builds a new instance with the no-arg constructor, then copies each declared field of
		// the class and of all its superclasses by reference. Nested objects, lists and arrays
		// stay shared with the original. If instantiation fails, null is returned.
		Object newCopy = null;
		try {
			newCopy = obj.getClass().newInstance();
			Field[] fields = obj.getClass().getDeclaredFields();
			for (java.lang.reflect.Field field : fields) {
				copyField(field, obj, newCopy);
			}
			Class<?> cls = obj.getClass();
			Class<?> cls_super = cls.getSuperclass();
			copyDeclaredFields(cls_super, obj, newCopy);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return newCopy;
	}

	/**
	 * Recurses up the class chain until getSuperclass returns null, copying each level's declared
	 * fields, private and static ones included.
	 */
	public static void copyDeclaredFields(Class<?> cls, Object from, Object to) {
		if (cls != null) {
			Field[] fields = cls.getDeclaredFields();
			for (java.lang.reflect.Field field : fields) {
				copyField(field, from, to);
			}
			copyDeclaredFields(cls.getSuperclass(), from, to);
		}
	}

	public static void copyField(//
			java.lang.reflect.Field field, //
			Object from, //
			Object to) {
		// setAccessible lets private fields be read and written; a failed set is printed and only
		// that field is skipped.
		field.setAccessible(true);
		try {
			field.set(to, field.get(from));
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the entry names in the assets folder "fonts" of the given context, or null if
	 * listing throws.
	 */
	public static String[] listFonts(Context context) {
		String[] fontNames = null;
		try {
			fontNames = context.getResources().getAssets().list("fonts");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fontNames;
	}
}
