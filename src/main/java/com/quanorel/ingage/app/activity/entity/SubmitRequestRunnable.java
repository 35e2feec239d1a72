/*
 * Builds and sends the feed post prepared by UploadPicturesRunnable, on the UI thread. With a
 * picture list it uses the multi-add URL. Without one it uses the add URL and attaches either the
 * picture as mfile or a recorded voice file with its duration. It then adds the text content, the
 * system, item, activity-type and group ids, and starts an IpcResultTask whose result goes to
 * RecordSendCallback.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.ImageUtils;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.content.FileBody;

class SubmitRequestRunnable implements Runnable {
	final UploadPicturesRunnable runnable;

	SubmitRequestRunnable(UploadPicturesRunnable runnable) {
		this.runnable = runnable;
	}

	public void run() {
		Url url = null;
		if (this.runnable.pictures != null) {
			url = this.runnable.main.getMultiAddUrl();
		} else {
			url = this.runnable.main.getAddUrl();
			this.runnable.callback.uri = this.runnable.main.getPictureUri();
			this.runnable.callback.path = this.runnable.main.feedInput
					.getFilePath();
			String imagePath = null;
			// A picture uri takes precedence; the voice clip is attached only when there is no
			// uri, getSeconds() is above zero and a file path exists.
			if (this.runnable.callback.uri != null) {
				imagePath = ImageUtils.getImagePath(
						this.runnable.main, this.runnable.main.getPictureUri());
				ImagesActivity.addImagePart(this.runnable.main,
						this.runnable.entity, "mfile", imagePath);
			} else if ((this.runnable.main.feedInput.getSeconds() > 0)
					&& (this.runnable.callback.path != null)) {
				File file = new File(this.runnable.callback.path);
				// The voice file is sent as an octet-stream FileBody, with its length in seconds
				// as a separate duration string part.
				this.runnable.entity.addPart("mvoice", new FileBody(file,
						"application/octet-stream"));
				try {
					this.runnable.entity.addPart("duration",
							StringBodyFactory.createStringBody(""
									+ this.runnable.main.feedInput.getSeconds()));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		try {
			// The text comes from the Attachment's name and is added to every post, with or
			// without media.
			this.runnable.entity.addPart("content",
					StringBodyFactory
							.createStringBody(this.runnable.callback.name));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		int systemId = this.runnable.main.getObjectType();
		if ((this.runnable.main.detail instanceof JsonCustomizeDetail)) {
			// Entities whose detail is a JsonCustomizeDetail are sent with system id 999 instead
			// of the object type.
			systemId = 999;
		}
		JsonElementTitle title = this.runnable.main.objectTitle;

		url.putInt("arSystemId", systemId);
		url.putLong("arItemId", title.id);
		// typeIndex picks the activity type key; an index outside typeKeys throws
		// ArrayIndexOutOfBoundsException.
		url.put("activityTypeId",
				this.runnable.main.activityTypes.typeKeys[this.runnable.typeIndex]);

		// groupId is sent only when the detail and its group are present.
		if ((this.runnable.main.detail != null)
				&& (this.runnable.main.detail.group != null)) {
			url.put("groupId", this.runnable.main.detail.group.gid);
		}

		ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);
		Request request = new Request(url,
				handler, UserPrefs.loadUser().getToken(), 0);

		// The multipart entity is attached to the request directly, so the parts added here and in
		// UploadPicturesRunnable travel in one body.
		request.entity = this.runnable.entity;
		this.runnable.main.startAsync(R.string.waiting, new IpcResultTask(
				request),
				new RecordSendCallback(this, this.runnable.main));
	}
}
