package com.quanorel.ingage.app.FMCG.zXing.encode;

import android.graphics.Bitmap;

import com.b.a.a_2;
import com.b.a.b.b_2;
import com.b.a.f_2;
import com.b.a.j;
import com.b.a.s;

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
	  public static Bitmap encode(String url,int width) throws s {
	      Hashtable<f_2, Object> hints = new Hashtable<f_2, Object>();
	      hints.put(f_2.b, "utf-8");
	      b_2 matrix = new j().a(url,
	              a_2.a, width, width);
	      int w = matrix.c();
	      int h = matrix.d();
	      // Row-major buffer: cell (x, y) lives at y * w + x, which matches the stride w passed to
	      // setPixels.
	      int[] pixels = new int[w * h];
	      for (int y = 0; y < h; y++) {
	          for (int x = 0; x < w; x++) {
	              // Only set cells are written. All others keep Java's default 0, which in
	              // ARGB_8888 is fully transparent rather than white.
	              if (matrix.a(x, y)) pixels[y * w + x] = BLACK;
	          }
	      }
	      Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	      bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
	     
	      return bitmap;
	  }
}
