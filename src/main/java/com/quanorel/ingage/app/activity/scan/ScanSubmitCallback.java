/*
 * Handles the reply to a ScanSubmitter request. A reply with scode "0" goes to the activity's
 * onDuplicate when it lists duplicate items, and to onSuccess otherwise. Any other scode shows the
 * toast text looked up by that code, and a null reply or empty scode shows the err_500 toast.
 */
package com.quanorel.ingage.app.activity.scan;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

class ScanSubmitCallback extends ResultHandler {

    final ScanSubmitter submitter;

    ScanSubmitCallback(ScanSubmitter submitter, Context context) {
        super(context);
        this.submitter = submitter;
    }

    @Override
    protected void onSuccess(JsonElement resultObject) {
		JsonBase result = (JsonBase) resultObject;
		if (result != null && StringUtils.isNotEmpty(result.scode)) {
			if ("0".equals(result.scode)) {
				// 查重 展示 继续 返回结果
				if (result != null
						&& !TextUtils.isEmpty(((DuplicateItemsProvider) result).getDuplicateItems())) {
					// The cast above requires the successful reply's class to implement
					// DuplicateItemsProvider.
					submitter.activity.onDuplicate(result);
				} else {
					submitter.activity.onSuccess(result);
				}
			} else {
                LabelUtils.makeLabelToast(this.getContext(), StringResources.getStringByName(this.getContext(), result.scode), 0).show();
			}
		} else {
			LabelUtils.makeResToast(this.getContext(), R.string.err_500, Toast.LENGTH_SHORT).show();
		}

    }

    /**
     * Does nothing after the base class has handled an error.
     */
    @Override
    protected void onErrorHandled() {
    }
}
