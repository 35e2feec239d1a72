/*
 * Multipart body for an input stream that reports a length supplied by the caller, where
 * InputStreamBody itself reports -1 for an unknown length.
 */
package com.quanorel.ingage.core.ipc.http;

import java.io.InputStream;

import org.apache.http.entity.mime.content.InputStreamBody;

public class KnownLengthInputStreamBody extends InputStreamBody {

	private int length;

	public KnownLengthInputStreamBody(InputStream in, int length, String mimeType, String filename) {
		super(in, mimeType, filename);
		this.length = length;
	}

	@Override
	public long getContentLength() {
		return length;
	}

}
