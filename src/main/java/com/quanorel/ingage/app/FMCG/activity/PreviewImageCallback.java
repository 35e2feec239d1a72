/*
 * Handles the image result for PreviewPicturesShow: a successful JsonSingleImageResult with a
 * non-empty imageUrl goes back to the caller as RESULT_OK under "image_preview_mode", and the
 * preview finishes. Any other outcome, including an error, does nothing here and leaves the
 * preview open.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonSingleImageResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PreviewImageCallback extends ResultHandler {
	 final PreviewPicturesShow show;
	 PreviewImageCallback(PreviewPicturesShow show,Context context) {
			super(context);
			 this.show = show;
		}

		@Override
		protected void onSuccess(JsonElement totalResult) {
   		    	 // The cast assumes the request was set up to parse into JsonSingleImageResult.
   		    	 JsonSingleImageResult result = (JsonSingleImageResult)totalResult;
   		    	 if (result.isResultOk() && !TextUtils.isEmpty(result.imageUrl)) {
		            Intent intent = new Intent();
		            intent.putExtra("image_preview_mode",result);
		            show.setResult(Activity.RESULT_OK, intent);
					show.finish();
					
   		    }

		}

		@Override
		protected void onErrorHandled() {

	   }
}
