// Stands in for the card reader's OCR engine (com.fenvatia.android.bcr.engine). The engine is not
// rebuilt: it recognises nothing, leaves the card empty and saves no image.
package com.fenvatia.android.bcr.engine;

import android.content.Context;

import com.fenvatia.android.bcr.vo.Bizcard;

public class OcrEngine {

	/** What recognize returns when no card was read; 1 would mean success. */
	public static final int NOT_RECOGNISED = 0;

	/**
	 * Reads the card in image into card and saves the image at savePath; returns 1 on success or a
	 * failure code.
	 */
	public int recognize(byte[] image, int imageFlag, boolean async, Bizcard card, Context context, String savePath) {
		return NOT_RECOGNISED;
	}

	/** Frees the engine; the stand-in holds nothing. */
	@Override
	public void finalize() {
	}
}
