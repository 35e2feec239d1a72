/*
 * Loads, scales, rotates and re-encodes bitmaps. A content URI is resolved to a file path through
 * a MediaStore query, and that path supplies the EXIF rotation. The pixels are then decoded twice
 * from the URI's file descriptor: once for bounds only, then with an inSampleSize computed from
 * the requested size. File and byte-array loads follow the same bounds-then-decode pattern through
 * decodeScaledBytes. On OutOfMemoryError the URI, file and byte loaders call System.gc() and clear
 * the shared BitmapCache, then return null or a partial result instead of throwing. Other helpers
 * turn bitmaps or drawables into compressed bytes and mask bitmaps with rounded corners.
 */
package com.quanorel.ingage.core.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.Contacts.People;
import android.provider.MediaStore;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.quanorel.ingage.core.cache.BitmapCache;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class ImageUtils {

	private static final String TAG ="ImageUtils";

    /**
     * Returns "" for a null URI and the URI's own path when the query yields no cursor. It returns
     * null when the cursor has no rows or too few columns, and otherwise the first row's DATA
     * column value.
     */
    public static String getImagePath(Context context, Uri uri) {
        String path = null;
        if (uri == null) {
            return "";
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null,
                null, null);

        if (cursor == null) {
            path = uri.getPath();
        } else {
            // A missing DATA or _display_name column falls back to column 0 rather than failing.
            int index = 0;
            try {
                index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            } catch (Exception e) {
                index = 0;
            }
            int nameIndex = 0;
            try {
                nameIndex = cursor.getColumnIndexOrThrow("_display_name");
            } catch (Exception e) {
                nameIndex = 0;
            }

            // A fresh cursor reports isAfterLast when it has no rows, so this catches empty
            // results before moveToFirst.
            if (cursor.isAfterLast() || cursor.getColumnCount() <= index) {
                cursor.close();
                return path;
            } else {
                cursor.moveToFirst();
                path = cursor.getString(index);
                DebugLog.logError("name", cursor.getString(nameIndex));
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Returns null when the URI is null, the descriptor cannot be opened, or decoding fails.
     * Rotation is read from the resolved file path while the pixels come from the URI's
     * descriptor, so both must refer to the same image.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri,int reqWidth, int reqHeight,boolean fixOrientation) {
    	if(uri == null) 
    		return null;
    	Bitmap real = null;
		long second = Calendar.getInstance().getTimeInMillis();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int sampel = 1;
        int rotation = 0;
        try{
        	ContentResolver cr = context.getContentResolver();
            String filePath = getImagePath(context,uri);
            // A null path from getImagePath makes the File constructor throw NullPointerException,
            // which lands in the outer catch and yields null.
            String exifpath = new File(filePath).getAbsolutePath();
            rotation = getExifRotation(exifpath);
            if(uri == null) return null;
    		ParcelFileDescriptor fd = null;
    		try {
    			fd = cr.openFileDescriptor(uri, "r");
    			// The first pass fills only outWidth and outHeight without allocating pixels, so
    			// the sample size can be chosen before the real decode.
    			options.inJustDecodeBounds = true;
    			NBSBitmapFactoryInstrumentation.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
                int w = options.outWidth;
                int h = options.outHeight;
                DebugLog.logError("outWidth:"+w,"outHeight:"+h);
    			options.inJustDecodeBounds = false;
                options.inSampleSize =calculateInSampleSize(w,h, reqWidth, reqHeight);
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inDensity = (options.inScreenDensity/10);
                options.inPurgeable = true;
                options.inInputShareable = true;
    			Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
    			real =bitmap;
    			if(bitmap!=null)
    				DebugLog.logError("realWidth:"+bitmap.getWidth(),"realHeight:"+bitmap.getHeight());
    	
    			// Rotation runs only when requested and getExifRotation returned 90, 180 or 270;
    			// every other orientation comes back as 0.
    			if (bitmap != null && fixOrientation && rotation % 360 != 0) {
                	Matrix mat = new Matrix();
                	mat.postRotate(rotation);
                	Bitmap bt = null;
                	try{
                		bt = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), mat, true);
                	}catch(OutOfMemoryError e) {
                		// On failure bt stays null, and the cache is cleared to free memory for
                		// later loads.
                		System.gc();
                		BitmapCache.getInstance().clear();
                		DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
                	}
                		
                	// 旋转失败时保留未旋转的图片
                	if (bt != null) {
    				real =bt;
    				}
                }
                Log.d("Debug","sampelsize "+sampel+ " uri "+uri);
                long ends = (Calendar.getInstance().getTimeInMillis());
    			// Integer division reports whole seconds, so anything under one second logs 0.
    			long result = (ends - second)/1000;
    			Log.e("--取图片花费时间--",result+"");
    		} catch (FileNotFoundException e) {
    		} finally {
    			// The descriptor is closed on every exit from the inner block, including a missing
    			// file, which leaves real null.
    			if (fd != null) {
    				try {
    					fd.close();
    				} catch (IOException e) {
    				}
    			}
    		}
            return real;
        } catch(OutOfMemoryError e) {
        	// An out-of-memory error outside the rotation step returns whatever real already held.
        	System.gc();
    		BitmapCache.getInstance().clear();
        } catch(Exception e) {
        }
        return real;
    }
	
	/**
	 * Worked example: 4000x3000 requested at 800x800 takes the height branch, giving 3000/800 = 3
	 * with remainder 600 > 200, so 4; that is even and stays 4. 1000x1000 at 400x400 takes the
	 * width branch, giving 2 with remainder 200 > 100, so 3, then rounded to 4. A zero requested
	 * size on the chosen side throws ArithmeticException.
	 */
	public static int calculateInSampleSize(int originalWidth, int originalHeight, int requestedWidth, int requestedHeight) {
		int inSampleSize = 1;
		int sampelWith = 1;
		int sampleHeight = 1;
		// Compares aspect ratios by cross-multiplying, so an image wider than the request is
		// sampled by height and a taller one by width.
		if (originalWidth * requestedHeight > originalHeight * requestedWidth) { // use height
			sampleHeight = originalHeight / requestedHeight;
	        if (originalHeight % requestedHeight > (requestedHeight / 4)) //根据余数决定是否要多缩放
	        	sampleHeight++;
	        inSampleSize = sampleHeight;
        } else { // use width        	
        	sampelWith = originalWidth / requestedWidth;
	        if (originalWidth % requestedWidth > (requestedWidth / 4)) //根据余数决定是否要多缩放
	        	sampelWith++;
	        inSampleSize = sampelWith;
        }
		// -1 for both sizes means full size and overrides the computed value.
		if (requestedWidth == -1 && requestedHeight == -1) {
			inSampleSize = 1;
		}
        if (inSampleSize > 1 && inSampleSize % 2 == 1) {//奇数缩放比例向上取为偶数
        	inSampleSize++;
        }
        // Covers images smaller than the request. 300/800 is 0, but remainder 300 > 200 lifts it
        // to 1. 100/800 stays 0 and is returned as 1.
        return inSampleSize > 0 ? inSampleSize : 1;
	}
	
	/**
	 * Maps the EXIF orientation tag to the degrees later passed to Matrix.postRotate; mirrored or
	 * unknown orientations and unreadable files give 0.
	 */
	public static int getExifRotation(String imgPath){
        try{
            ExifInterface exifInterface = new ExifInterface(imgPath);
            // 获取图片的旋转角度
            int degree = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (degree) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;  
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;  
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;  
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            default:
            	 degree = 0;
            	 break;
            }
            return degree;
        }catch(IOException e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The name is resolved relative to dir; a null name or any read or decode failure returns
     * null.
     */
    public static Bitmap loadBitmapFromDir(File dir, String file, int requestedWidth, int requestedHeight) {
    	Bitmap retBm = null;
    	if (file != null) {
	        File dst = new File(dir, file);
			try {
	    		retBm = decodeScaledBytes(readFileBytes(dst), requestedWidth, requestedHeight);
			} catch(OutOfMemoryError e) {
				System.gc();
				BitmapCache.getInstance().clear();
				DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
	    	} catch (Exception e) {
	        }
    	}
        return retBm;
    }

    public static Bitmap loadBitmapFromFile(File file, int requestedWidth,int requestedHeight) {
    	Bitmap retBm = null;
		try {
    		retBm = decodeScaledBytes(readFileBytes(file), requestedWidth, requestedHeight);
    	} catch(OutOfMemoryError e) {
    		System.gc();
    		BitmapCache.getInstance().clear();
    		DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
    	} catch(Exception e) {
        }
		return retBm;
    }

    /**
     * Unlike calculateInSampleSize, this samples by the image's shorter side against the larger
     * requested side and does not round to even. A 3000x2000 image requested at 480x640 gives
     * 2000/640 = 3 with remainder 80, not above 160, so the sample is 3. Null bytes throw
     * NullPointerException before any decode.
     */
    public static Bitmap decodeScaledBytes(byte[] bytes, int requestedWidth, int requestedHeight) {
       BitmapFactory.Options options = new BitmapFactory.Options();
       options.inJustDecodeBounds = true;
       NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length, options);
       int w = options.outWidth;
       int h = options.outHeight;
       DebugLog.logError("outWidth:"+w,"outHeight:"+h);
       h = Math.min(h, w);
       int r = Math.max(requestedWidth, requestedHeight);
       int sampleSize = h / r;
       if (h % r > (r / 4)) //根据余数决定是否要多缩放
           sampleSize += 1;
       // Both sizes -1 force a full-size decode, replacing the negative quotient that dividing by
       // -1 produces.
       options.inSampleSize = (requestedWidth == -1 && requestedHeight == -1) ? 1 : sampleSize;
       options.inJustDecodeBounds = false;
       Bitmap retBm = null;
       try {
    	   retBm = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length, options);
    	   if(retBm!=null)
    		   DebugLog.logError("realWidth:"+retBm.getWidth(),"realHeight:"+retBm.getHeight());
       } catch(OutOfMemoryError e) {
    	   System.gc();
    	   BitmapCache.getInstance().clear();
    	   DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
       }
       return retBm;
    }

    

    /**
     * Returns null for a null file; a missing file throws from FileInputStream and propagates to
     * the caller.
     */
    public static byte[] readFileBytes(File file) throws Exception {
    	byte[] b = null;
    	if (file != null) {
	    	 InputStream in = new FileInputStream(file);
	         try {
	         int length = (int) file.length();
	         if (length <= Integer.MAX_VALUE) { 
	        	 b = new byte[length];
	        	 int offset = 0;
	        	 int bytesRead;
	        	 // Loops because a single read may return fewer bytes than asked; it stops when
	        	 // the array is full or the stream ends.
	        	 while(offset < b.length && (bytesRead = in.read(b, offset, b.length - offset)) > 0) 
	        		 offset += bytesRead;
	        	 // A short read only prints a notice; the array is still returned with its unread
	        	 // tail left as zeros.
	        	 if (offset < b.length)   
	        		System.out.println("this file length error ");
	        	 
	         } else {
	      	   System.out.println("this file is max ");
	      	  	b = null;
	        }
	         } finally {
	        	 in.close();
	         }
    	}
     
    	return b;
    }
    
    /**
     * Decodes with EXIF rotation applied, then re-encodes as JPEG at quality 70.
     */
    public static byte[] getThumbnailBytes(Context context, Uri uri, int requestedWidth, int requestedHeight) throws Exception {
    	Bitmap bitmap = getBitmapFromUri(context, uri, requestedWidth, requestedHeight,true);
    	return bitmapToBytes(bitmap, CompressFormat.JPEG, 70);
    }
    
    public static byte[] bitmapToBytes(Bitmap bitmap, CompressFormat compressFormat, int quality) {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, quality, baos);
        byte[] ret = baos.toByteArray();
        // Flush and close go through IoUtils' quiet helpers; a ByteArrayOutputStream keeps its
        // bytes in memory, so toByteArray already holds everything.
        IoUtils.flushQuietly(baos);
        IoUtils.closeQuietly(baos);
        return ret;
	}

    /**
     * Same result as bitmapToBytes, but closes the stream directly and ignores IOException.
     */
    public static byte[] bitmapToBytesSafe(Bitmap bitmap, CompressFormat compressFormat, int quality) {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, quality, baos);
        byte[] ret = baos.toByteArray();
        if (baos != null) {
        	try {
            	baos.close();
            } catch (IOException e) {
            }
        }
        return ret;
	}
    
    /**
     * Loads through the legacy People contacts API; when that yields null or runs out of memory,
     * the placeholder resource is decoded instead.
     */
    public static Bitmap loadContactPhoto(Context context, long photoId, int placeholderResId) {
		Bitmap retBm;
		try {
			retBm = People.loadContactPhoto(context, ContentUris.withAppendedId(People.CONTENT_URI, photoId), placeholderResId, null);
		} catch(OutOfMemoryError e) {
			retBm = null;
			DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
		}
		if (retBm == null) {
			retBm = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), placeholderResId);
		}
		return retBm;
    }
    
    /**
     * Returns null when the package is not installed or loading its icon runs out of memory.
     */
    public static Drawable getAppIcon(PackageManager pm, String pkgName) {
    	Drawable dr = null;
    	try {
    		dr =  pm.getApplicationIcon(pkgName);
    	} catch(OutOfMemoryError e) {
    	} catch(NameNotFoundException e) {
    		DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
    	}
    	return dr;
    }
    
    public static byte[] drawableToBytes(Drawable dr, CompressFormat compressFormat, int quality) {
        // Only a BitmapDrawable exposes a backing bitmap here; any other drawable yields null.
        if (dr instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable)dr;
            return bitmapToBytesSafe(bd.getBitmap(), compressFormat, quality);
        } else {
            return null;
        }
    }
    
    /**
     * pixel is the corner radius in pixels; a null bitmap or an out-of-memory error returns null.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixel) {
    	try {
    		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
    		Canvas canvas = new Canvas(output);

    		final int color = 0xff424242;
    		final Paint paint = new Paint();
    		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    		final RectF rectF = new RectF(rect);
    		final float roundPx = pixel;

    		paint.setAntiAlias(true);
    		// Starts from a fully transparent output, so the area outside the rounded rectangle
    		// stays transparent.
    		canvas.drawARGB(0, 0, 0, 0);
    		paint.setColor(color);
    		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

    		// SRC_IN keeps source pixels only where the opaque rounded mask was drawn, so the mask
    		// color itself never shows.
    		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
    		canvas.drawBitmap(bitmap, rect, rectF, paint);
    		return output;
    	} catch(OutOfMemoryError e) {
    		DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
    	} catch(NullPointerException e) {
    		DebugLog.logErrorWithThrowable("NullPointerException", "NullPointerException", e);
    	}
    	
    	return null;
    }
    
	public static void saveBytesAsJpeg(byte[] bytes, File file) {
		// -1, -1 decodes at full size before re-encoding as JPEG at quality 70.
		Bitmap bitmap = ImageUtils.decodeScaledBytes(bytes, -1, -1);
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(CompressFormat.JPEG, 70, bos);
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closed quietly on every path; bos stays null if the FileOutputStream cannot be
			// created.
			IoUtils.closeQuietly(bos);
		}
	}
	
}
