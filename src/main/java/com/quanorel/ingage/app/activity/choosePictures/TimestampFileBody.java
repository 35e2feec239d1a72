/*
 * File part for multipart uploads, named with the current milliseconds plus .jpg instead of the
 * file's own name.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

final class TimestampFileBody extends FileBody {
	TimestampFileBody(File file, String mimeType) {
		super(file, mimeType);
	}

	@Override
	public String getFilename() {
		return System.currentTimeMillis() + ".jpg";
	}
}
