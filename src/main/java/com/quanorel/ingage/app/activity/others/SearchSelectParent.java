package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Base of the screens that pick records (SelectSearch, Selected, SearchOnline). The list adapters
 * offer each tapped record first to onElementSelected, then to selectElement; a true return ends
 * the tap there.
 */
public abstract class SearchSelectParent extends AsyncBaseActivity {

	/** How picks go back: 4 is a single pick that closes the screen, 2 and 3 pick many. */
	public int selectType;
	/** Which kind of record is listed. */
	public int listKind;
	int listType;

	/**
	 * A single pick (select type 4) goes back to the caller as "chosen_object" and closes the
	 * screen; other types return false.
	 */
	public boolean onElementSelected(JsonElement element) {
		if (selectType == 4) {
			Intent data = new Intent();
			data.putExtra("chosen_object", element);
			setResult(Activity.RESULT_OK, data);
			finish();
			return true;
		}
		return false;
	}

	/** Multi-pick screens keep their own selection here; the default leaves it to the adapter. */
	public boolean selectElement(JsonElement element) {
		return false;
	}

	public boolean isElementSelectable(JsonElement element) {
		return false;
	}
}
