package com.quanorel.ingage.app.activity.entity;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

// Make filename for each uploaded photo different from each
// other by using timestamp.
class TimestampFileBody extends FileBody {
	final EntityShow entityShow;

	TimestampFileBody(EntityShow entityShow, File file, String mimeType) {
		super(file, mimeType);
		this.entityShow=entityShow;
	}

	@Override
	public String getFilename() {
		// The uploaded name ignores the source file name and always ends in .jpg, whatever
		// mimeType is.
		return System.currentTimeMillis() + ".jpg";
	}
}
