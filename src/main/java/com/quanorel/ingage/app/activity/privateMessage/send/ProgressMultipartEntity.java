/*
 * Wraps the multipart body stream so that every write reports the running number of bytes written
 * to a listener, which lets an upload show progress. writeTo wraps the caller's stream in
 * CountingOutputStream and lets the base entity write through it, so the count includes boundaries
 * and part headers as well as file data.
 */
package com.quanorel.ingage.app.activity.privateMessage.send;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * 发送消息时，自定义MultipartEntity，填数据的时候计算
 * 
 */
public class ProgressMultipartEntity extends MultipartEntity {

	private final ProgressListener listener;

	public ProgressMultipartEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	public ProgressMultipartEntity(final HttpMultipartMode mode,
			final ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	public ProgressMultipartEntity(HttpMultipartMode mode, final String boundary,
			final Charset charset, final ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		super.writeTo(new CountingOutputStream(outstream, this.listener));
	}

	public interface ProgressListener {
		void onProgress(long progress);
	}

	public static class CountingOutputStream extends FilterOutputStream {

		private final ProgressListener listener;
		/**
		 * Holds the bytes passed through since this stream was made; each writeTo call makes a new
		 * stream, so each write pass starts again at zero.
		 */
		private long count;

		public CountingOutputStream(final OutputStream out,
				final ProgressListener listener) {
			super(out);
			this.listener = listener;
			this.count = 0;
		}

		@Override
		public void write(byte[] buffer, int offset, int length)
				throws IOException {
			// The slice is written before it is counted, so writing 4096 bytes after 1000 reports
			// 5096, and a write that throws is never reported.
			this.out.write(buffer, offset, length);
			this.count += length;
			this.listener.onProgress(this.count);
		}

		@Override
		public void write(int oneByte) throws IOException {
			this.out.write(oneByte);
			this.count++;
			this.listener.onProgress(this.count);
		}
	}
}
