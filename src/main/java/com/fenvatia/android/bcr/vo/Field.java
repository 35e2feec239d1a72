/*
 * One typed value on a card, with a display rank derived from its type and a conversion to a
 * database row through ContentValues.
 */
package com.fenvatia.android.bcr.vo;

import android.content.ContentValues;

//字段对像
public class Field{
	public long id;//Field ID
	public long bizId;//Bizcard ID
	public int type;//类型
	public String value;//值
	public String pinYin = "";//拼音
	/**
	 * The no-arg constructor leaves this at Integer.MIN_VALUE, while the typed constructor assigns
	 * the rank from getSortKeyByType.
	 */
	public int sortKey = Integer.MIN_VALUE;//排序号
	public int isValid = 1;//是否有效

	public Field() {
	}

	public Field(int type, String value) {
		this.type = type;
		this.value = value;
		this.sortKey = getSortKeyByType(type);
	}

	/**
	 * The row omits id, so bizId must be set before calling this or the row carries 0.
	 */
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("BIZ_ID", Long.valueOf(this.bizId));
		cv.put("TYPE", Integer.valueOf(this.type));
		cv.put("VALUE", this.value);
		cv.put("PINYIN", this.pinYin);
		cv.put("SORT_KEY", Integer.valueOf(this.sortKey));
		cv.put("IS_VALID", Integer.valueOf(this.isValid));
		return cv;
	}

	/**
	 * Maps thirteen known types to ranks 1 to 13, for example type 16 to 2; any other type gets
	 * Integer.MAX_VALUE so it sorts last.
	 */
	public static int getSortKeyByType(int type) {
		int sortKey = 0;
		switch (type) {
		case 1:
			sortKey = 1;
			break;
		case 16:
			sortKey = 2;
			break;
		case 7:
			sortKey = 3;
			break;
		case 6:
			sortKey = 4;
			break;
		case 4:
			sortKey = 5;
			break;
		case 14:
			sortKey = 6;
			break;
		case 15:
			sortKey = 7;
			break;
		case 20:
			sortKey = 8;
			break;
		case 18:
			sortKey = 9;
			break;
		case 21:
			sortKey = 10;
			break;
		case 8:
			sortKey = 11;
			break;
		case 9:
			sortKey = 12;
			break;
		case 36:
			sortKey = 13;
			break;
		default:
			sortKey = 2147483647;
		}

		return sortKey;
	}
}
