/*
 * Multipart file part for an expense receipt. It sends the given file under a name made of the
 * current millisecond time plus ".jpg".
 */
package com.quanorel.ingage.app.activity.expenseManage;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

class ExpenseReceiptFileBody extends FileBody {
	final ExpenseCreate activity;


	ExpenseReceiptFileBody(ExpenseCreate exampleUploadActivity, File file, String mimeType) {
		super(file, mimeType);
		activity = exampleUploadActivity;
	}


	@Override
	public String getFilename() {
		// For example, a call at 1234 ms gives "1234.jpg".
		return System.currentTimeMillis() + ".jpg";
	}
}
