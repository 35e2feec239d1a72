/*
 * Holds one scanned business card: its list of typed fields, display and sort strings, sync flags
 * and creation and update stamps. The constructor sets both stamps to the current local time and
 * derives the date sort key from them. toString labels each field from a string-array resource
 * indexed by its type. getBizcardInfo copies the recognized field types into a BizcardInfo.
 */
package com.fenvatia.android.bcr.vo;

import android.content.Context;

import com.quanorel.ingage.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Bizcard {
	public long id;
	public String imagePath;
	public byte[] icon;

	public boolean isChecked = false;

	public int type = 0;
	public int display = 0;
	public boolean exported = false;
	public boolean syncVCardStatus = false;
	public boolean syncThumbStatus = false;
	public int syncVersion = 0;

	public int visibleLevel = 0;
	public int isValid = 0;

	public FieldList fields = null;
	public String displayName = null;
	public String displayCompany = null;
	public String displayDepartment = null;
	public String displayMobile = null;
	public String pinYin = null;
	public String note;
	public String pimUser;

	public String createDate = null;
	public String updateDate = null;

	public String filterString = null;

	public String sortKeyName = null;
	public String sortKeyNamePinYin = null;

	public String sortKeyCorp = null;
	public String sortKeyCorpPinYin = null;
	public String sortKeyDate = null;

	public Bizcard() {
		fields = new FieldList();

		// Uses the default locale and time zone; substring(0, 10) below keeps exactly the
		// "yyyy-MM-dd" part of this pattern.
		createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		updateDate = createDate;
		sortKeyDate = createDate.substring(0, 10);
	}

	public String toString(Context context) {
		String[] beep = context.getResources().getStringArray(R.raw.beep);
		StringBuffer buffer = new StringBuffer();
		for (Field field : fields) {
			// The label index is type minus one, so type 1 reads entry 0; a type below 1 or beyond
			// the array length throws ArrayIndexOutOfBoundsException.
			buffer.append(beep[field.type - 1] + " = ").append(field.value).append("\n");
		}
		return buffer.toString();
	}

	public BizcardInfo getBizcardInfo() {
		BizcardInfo bizcardInfo = new BizcardInfo();
		for (Field field : fields) {
			// Each matching case appends, so two fields of type 16 give two mobile entries in list
			// order; types not listed here, such as 2 or 3, are skipped.
			switch (field.type) {
			case 1:
				bizcardInfo.setName(field.value);
				break;
			case 4:
				bizcardInfo.setDesignation(field.value);
				break;
			case 5:
				bizcardInfo.setTitle(field.value);
				break;
			case 6:
				bizcardInfo.setDepartment(field.value);
				break;
			case 7:
				bizcardInfo.setCompany(field.value);
				break;
			case 8:
				bizcardInfo.setAddress(field.value);
				break;
			case 9:
				bizcardInfo.setPostcode(field.value);
				break;
			case 14:
				bizcardInfo.setTel(field.value);
				break;
			case 15:
				bizcardInfo.setTelh(field.value);
				break;
			case 16:
				bizcardInfo.setMobile(field.value);
				break;
			case 18:
				bizcardInfo.setFax(field.value);
				break;
			case 20:
				bizcardInfo.setEmail(field.value);
				break;
			case 21:
				bizcardInfo.setWeb(field.value);
				break;
			case 28:
				bizcardInfo.setIcq(field.value);
				break;
			case 36:
				bizcardInfo.setMemo(field.value);
				break;
			}
		}
		return bizcardInfo;
	}


}
