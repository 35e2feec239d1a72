/*
 * An activity built on the asynchronous base activity that holds one JSON title element, created
 * along with the instance.
 */
package com.quanorel.ingage.app.messageCache;

import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

public class Test extends AsyncBaseActivity {

	JsonElementTitle title = new JsonElementTitle();

	public void reset() {
	}

}
