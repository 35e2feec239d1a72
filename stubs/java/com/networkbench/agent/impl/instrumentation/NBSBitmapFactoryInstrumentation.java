// Stands in for the app-monitoring agent's BitmapFactory wrapper: each call is the plain BitmapFactory call.
package com.networkbench.agent.impl.instrumentation;

import java.io.FileDescriptor;
import java.io.InputStream;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/**
 * No timing or trace is recorded around any decode; the Bitmap, or null when decoding fails, comes
 * straight from BitmapFactory.
 */
public class NBSBitmapFactoryInstrumentation {

	public static Bitmap decodeResource(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	public static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
		return BitmapFactory.decodeResource(res, id, options);
	}

	public static Bitmap decodeStream(InputStream is) {
		return BitmapFactory.decodeStream(is);
	}

	public static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options options) {
		return BitmapFactory.decodeStream(is, outPadding, options);
	}

	public static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options options) {
		return BitmapFactory.decodeFileDescriptor(fd, outPadding, options);
	}

	public static Bitmap decodeByteArray(byte[] data, int offset, int length, BitmapFactory.Options options) {
		return BitmapFactory.decodeByteArray(data, offset, length, options);
	}
}
