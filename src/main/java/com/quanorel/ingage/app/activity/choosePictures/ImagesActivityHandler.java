/*
 * Counts the recognition results reported to ImagesActivity and refreshes its progress after each
 * one.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.os.Handler;
import android.os.Message;

import com.fenvatia.android.bcr.vo.BizcardInfo;

/**
 * ImagesActivity 的消息处理
 *
 */
class ImagesActivityHandler extends Handler {
	final ImagesActivity activity;

	ImagesActivityHandler(ImagesActivity imagesactivity) {
		activity = imagesactivity;
	}

	@Override
	public void handleMessage(Message message) {
		synchronized (this) {
			// Message 2 carries a BizcardInfo in obj, which is added only when non-null, and
			// message 3 is only counted. Both raise processedCount, so progress advances even when
			// no card comes back. Other codes are ignored.
			switch (message.what) {
			case 2: // '\002'
				activity.processedCount++;
				BizcardInfo bizcardinfo = (BizcardInfo) message.obj;
				if (bizcardinfo != null) {
					activity.bizcardInfos.add(bizcardinfo);
				}
				activity.updateRecognitionProgress();
				break;
			case 3: // '\003'
				activity.processedCount++;
				activity.updateRecognitionProgress();
				break;
			}
		}
	}
}
