/*
 * Collects image paths from the device media store, groups them by parent folder into
 * FileTraversal entries with selection marks, and turns content URIs into scaled bitmaps or file
 * paths. groupByFolder calls queryPicturePaths and matches paths to folders through
 * getParentFolderName. The static helpers take their own context and work on their own.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PictureUtils
{
	/**
	 * Equals Activity.RESULT_FIRST_USER, the first result code free for app-defined use.
	 */
	public static final int PICTURE_NULL = android.app.Activity.RESULT_FIRST_USER;
	Context context;
	
	int index;
	
	public PictureUtils(Context con)
	{
		this.context = con;
	}
	
	/**
	 * 从SD卡查询图片路径
	 */
	
	public ArrayList<String> queryPicturePaths()
	{
		// The pick intent only supplies its data URI, the external images content URI; no activity
		// is started.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		Uri uri = intent.getData();
		ArrayList<String> ret = new ArrayList<String>();
		String[] proj = { MediaStore.Images.Media.DATA };
		// Column 0 is the only requested column, the file path; a null cursor yields an empty
		// list.
		Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				String path = cursor.getString(0);
				
				if (TextUtils.isEmpty(path))
					continue;
					
				File file = new java.io.File(path);
				ret.add(file.getAbsolutePath());
				
			}
			
			cursor.close();
		}
		
		return ret;
	}
	
	/**
	 * 将图片路径按照父文件夹分类
	 * 
	 * @param selectedList
	 * 
	 * @return list<FileTraversal>
	 */
	
	
	
	public  List<FileTraversal> groupByFolder(ArrayList<PictureContent> selectedList)
	{
		List<FileTraversal> traversalList =  new ArrayList<FileTraversal>();
		List<String> paths = queryPicturePaths();
		List<String> folders = new ArrayList<String>();
		
		
		if(paths != null)
		{
			// The TreeSet removes repeated folder names and sorts them. Folders match by name
			// alone, so /a/x/1.jpg, /a/y/2.jpg and /b/x/3.jpg give folder x with two pictures and
			// folder y with one.
			Set<String> foldersSet = new TreeSet<String>();
			for(int i = 0;i<paths.size();i++)
			{				
				folders.add(getParentFolderName(paths.get(i)));
			}
		
			for(int i=0;i< folders.size();i++)
			{
		
				foldersSet.add(folders.get(i));
			}
			String [] arrays = foldersSet.toArray(new String[]{});
		
			
			for(int i = 0;i<arrays.length;i++)
			{
				String name = arrays[i];
				FileTraversal fileTraversal = new FileTraversal();
				fileTraversal.folder = name;
				traversalList.add(fileTraversal);
			}

			
			for(int i = 0;i<traversalList.size();i++)
			{

				for(int j =0;j<paths.size();j++)
				{
					if(traversalList.get(i).folder.equals(getParentFolderName(paths.get(j))))
					{
					
						PictureContent pictureContent = new PictureContent();
											
						pictureContent.path = paths.get(j);
						
						// A picture is marked selected when any selectedList entry has the same
						// path; a null or empty list marks none.
						if(selectedList != null && !selectedList.isEmpty()){
							for(PictureContent temp : selectedList ){
								if (temp.path.equals(pictureContent.path)) {
									pictureContent.selected=true;
								}
							}
						}
						
						// Missing or zero-byte files are left out, so a folder's list can end up
						// empty.
						File file=new File(pictureContent.path);
						if(file.exists() && file.length()>0)
							traversalList.get(i).pictures.add((pictureContent));
						
					}
				}
				
				Collections.reverse(traversalList.get(i).pictures);
			}
			
			
			
			
		}
		
		
		return traversalList;
	}
	/**
	 * Decodes in stages: bounds only, then a subsampled decode, then EXIF rotation, then an
	 * optional centred square crop. If the full decode runs out of memory, the result is null,
	 * because the bounds pass returns no bitmap.
	 */
	public static  Bitmap decodeScaledBitmap(Context context, Uri uri, int width, int height,
			boolean crop) throws FileNotFoundException, IOException {
		// Get original dimensions
		InputStream is = context.getContentResolver().openInputStream(uri);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap originalBitmap = NBSBitmapFactoryInstrumentation.decodeStream(is, null, options);
		is.close();

		// Subsampling applies only when both ratios exceed 1. Crop rounds down and takes the
		// smaller ratio, so both sides stay at or above the target; fit rounds up and takes the
		// larger. Example: 4000x3000 to 500x500 gives ratios 8 and 6, so crop samples by 6 and fit
		// by 8.
		if (crop) {
			int scaleX = (int) Math.floor((float) options.outWidth / width);
			int scaleY = (int) Math.floor((float) options.outHeight / height);
			
			if (scaleX > 1 && scaleY >1)
			{
				if (scaleX > scaleY) {
					options.inSampleSize = scaleY;
				}
				else{
					options.inSampleSize = scaleX;
				}

			}
			
		} else {
			int scaleX = (int) Math.ceil((float) options.outWidth / width);
			int scaleY = (int) Math.ceil((float) options.outHeight / height);
			
			if (scaleX > 1 && scaleY >1) {
				if (scaleX > scaleY) {
					options.inSampleSize = scaleX;
				}
				else
				{
					options.inSampleSize = scaleY;
				}


			}
			
		}
		
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;

		// Create scaled bitmap
		options.inJustDecodeBounds = false;

		Bitmap scaledBitmap=originalBitmap;
		InputStream scaledIs = null;
		//防止OOM
		try{
			context.getContentResolver();
			scaledIs = context.getContentResolver().openInputStream(uri);
			scaledBitmap = NBSBitmapFactoryInstrumentation.decodeStream(scaledIs,
					null, options);
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			if (scaledIs != null) {
				scaledIs.close();
			}
		}


		int digree =0;
		String path = uri.getPath();
		File file=null;
		// uri.getPath() is read as a file path; when no such file exists, its length is 0 and no
		// rotation is applied.
		if(path!=null&&(file=new File(path))!=null&&file.length()>0){
			digree = ImageUtils.getExifRotation(file.getAbsolutePath());
		}


		//JPEG的旋转信息在EXIF中
		if (scaledBitmap != null && digree %360  != 0) {

			// If rotation runs out of memory, the unrotated bitmap is kept and the bitmap cache is
			// cleared.
			Matrix m = new Matrix();
			m.postRotate(digree);
			try {

				Bitmap bitmap = null;
				bitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), m, true);
				DebugLog.logError("--旋转了吗？", "");

				if (bitmap != null) {
					scaledBitmap = bitmap;
				}
			} catch (OutOfMemoryError e) {
				System.gc();
				BitmapCache.getInstance().clear();
				DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
			}
		}

		// Takes a width-by-width square from the centre when both sides are at least width; the
		// height argument plays no part here. Example: 800x600 with width 500 gives offsets 150
		// and 50.
		if (crop && scaledBitmap != null) {
			int w = scaledBitmap.getWidth();
			int h = scaledBitmap.getHeight();
			if (w >= width && h >= width) {
				w = (w - width) / 2;
				h = (h - width) / 2;
				try {
					Bitmap cut = Bitmap.createBitmap(scaledBitmap, w, h, width, width);
					if (cut != null) {
						scaledBitmap = cut;
					}
				} catch (Exception ee) {
					return scaledBitmap;
				}
			}


		}
		return scaledBitmap;
	}
	
	
	
	
	/**
	 * Returns the second-to-last slash-separated segment, so /sdcard/DCIM/Camera/a.jpg gives
	 * Camera; an empty path, or one without a slash, gives an empty string.
	 */
	public String getParentFolderName(String path){
		String folderName;
		if (TextUtils.isEmpty(path))
		{
			folderName = "";
		}
		else
		{
			String [] name = path.split("/");
			if(name !=null && name.length > 1)
				folderName = name[name.length-2];
			else
				folderName = "";
		}
		return folderName;
			
		
	}

	/**
	 * Document URIs resolve through their document id in the external images table, and other URIs
	 * go through getPathFromCursor. A failed document lookup yields null.
	 */
	public static String getImagePathFromUri(Context context, Uri uri){
		ContentResolver resolver = context.getContentResolver();
		String fileName=null;
		String id = "";
		// NoClassDefFoundError is caught too, so id stays empty where DocumentsContract is absent.
		try {
			id = DocumentsContract.getDocumentId(uri);
		} catch (Exception e) {

		}catch (NoClassDefFoundError e){

		}
		if (TextUtils.isEmpty(id)) {
			fileName= getPathFromCursor(context,uri);
		}else {
			try {
				// The text after the first colon is the image row id, so image:42 queries _ID 42;
				// an id without a colon throws and yields null.
				fileName = null;
				//使用':'分割
				String imgID = id.split(":")[1];


				String[] column = {MediaStore.Images.Media.DATA};

				String sel = MediaStore.Images.Media._ID + "=?";
				Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{imgID}, null);
				int columnIndex = cursor.getColumnIndex(column[0]);
				if (cursor.moveToFirst()) {
					fileName = cursor.getString(columnIndex);
					cursor.close();
				}else{
					cursor.close();
					fileName=null;
				}
			} catch (Exception e) {
				fileName = null;
			}
		}
		return fileName;
	}

	/**
	 * Reads the path column of the first row for uri. A null uri gives an empty string, and a null
	 * cursor gives the encoded path, or null if that is empty. An empty cursor, or one with no
	 * path column, gives null.
	 */
	public static String getPathFromCursor(Context context,Uri uri){
		String path=null;
		if (uri==null){
			return "";
		}
		ContentResolver resolver=context.getContentResolver();
		Cursor cursor = resolver.query(uri, null, null, null, null);
		if (cursor==null) {
			String value=uri.getEncodedPath();
			if (TextUtils.isEmpty(value)){
				return path;
			}
			return value;
		}
		int column_index=-1;
		int display_name_index=0;
		try {
			column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
		} catch (Exception e) {

		}
		try {
			display_name_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
		} catch (Exception e) {

		}
		if (column_index>=0&&! cursor.isAfterLast()&&cursor.getColumnCount()>column_index){
			cursor.moveToFirst();
			path=cursor.getString(column_index);
			DebugLog.logError("name",cursor.getString(display_name_index));
			cursor.close();
		}else{
			cursor.close();
		}
		return path;
	}
	
	

}
