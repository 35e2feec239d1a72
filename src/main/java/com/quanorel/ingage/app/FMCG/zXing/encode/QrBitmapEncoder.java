/*
 * Encodes a string as a UTF-8 QR code through ZXing's MultiFormatWriter, then copies the resulting
 * bit matrix row by row into a square ARGB_8888 bitmap.
 */
package com.quanorel.ingage.app.FMCG.zXing.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.Hashtable;

/**
 * 生成二维码bitmap
 * 
 */
public final class QrBitmapEncoder {
	  private static final int BLACK = 0xFF000000;

	  /**
	   * 使用zxing生成二维码
	   * @param url 要生成二维码的内容
	   * @param width 生成二维码的宽度
	   * @return Bitmap 二维码图片
	   * @throws s
	   */
	  public static Bitmap encode(String url,int width) throws WriterException {
	      Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
	      // UTF-8 lets non-ASCII content be encoded instead of falling back to the QR writer's
	      // default ISO-8859-1.
	      hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
	      BitMatrix matrix = new MultiFormatWriter().encode(url,
	              BarcodeFormat.QR_CODE, width, width, hints);
	      int w = matrix.getWidth();
	      int h = matrix.getHeight();
	      // Java zero-fills the array, so every module the matrix leaves unset stays 0, a fully
	      // transparent pixel rather than white.
	      int[] pixels = new int[w * h];
	      for (int y = 0; y < h; y++) {
	          for (int x = 0; x < w; x++) {
	              if (matrix.get(x, y)) pixels[y * w + x] = BLACK;
	          }
	      }
	      Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	      bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
	     
	      return bitmap;
	  }
}
