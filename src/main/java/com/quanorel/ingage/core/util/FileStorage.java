/*
 * Reads and writes app files in a per-name folder, <external storage>/Android/data/<name>, which
 * getAppDir creates on demand. readCache, writeCache and listCacheFiles first call getStorageState
 * and give up, with null or false, unless storage is mounted writable. Reading runs readCache to
 * readFile to readStream, which returns either the whole text cut to its outer braces or a list of
 * lines; writing runs writeCache to writeFile, which stores a byte array, a String or a
 * PNG-encoded Bitmap. The findImageUri methods map a path to its media store URI, inserting a row
 * when none matches.
 */
package com.quanorel.ingage.core.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileStorage
{
  public static final int ONE_MB = 1048576;
  public static final int TWO_MB = 2097152;
  public static final String NO_MEDIA_FILE = ".nomedia";
  /**
   * readStream tests its mode against the literal 1: MODE_LIST returns a list of lines, and any
   * other value, MODE_TEXT included, returns text.
   */
  public static final int MODE_TEXT = 0;
  public static final int MODE_LIST = 1;
  public static int STATE_READ_ONLY = 0;
  public static int STATE_WRITABLE = 1;
  public static int STATE_UNAVAILABLE = 2;
  
  /**
   * Returns null for a null or empty name. Otherwise returns <external
   * storage>/Android/data/<name>, created when missing.
   */
  public static File getAppDir(String paramString)
  { File localFile;
    if (TextUtils.isEmpty(paramString)) {
      localFile = null;
    }
    else
    {
      //data目录
      File sdDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/");
      if (!sdDir.exists()) {
        sdDir.mkdir();
      }
      File file = new File(Environment.getExternalStorageDirectory() + "/Android/");
      if (!file.exists()) {
        file.mkdir();
      }
      File localFile2 = Environment.getExternalStorageDirectory();
      
      //创建存储目录
      if (!localFile2.exists()) {
        localFile2.mkdir();
      }
      // mkdirs builds every missing level, so a name such as "a/b" yields Android/data/a/b; its
      // result is not checked, so the returned File may not exist.
      localFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/", paramString);
      if (!localFile.exists()) {
        localFile.mkdirs();
      }
      return localFile;
    }
    return localFile;
  }

  public static File getCacheDir(String paramString)
  {
    return getAppDir(paramString);
  }

  /**
   * 检查外部存储的状态
   */
  public static int getStorageState()
  {
	String state = Environment.getExternalStorageState();
	// Only "mounted" counts as writable and "mounted_ro" as read-only; every other state maps to
	// STATE_UNAVAILABLE.
	int retState = STATE_UNAVAILABLE;
    if ("mounted".equals(state))
    {
    	retState = STATE_WRITABLE;
    }
    else if ("mounted_ro".equals(state))
    { 	
    	retState = STATE_READ_ONLY;   	
    }
    else
    {    	
    	retState =STATE_UNAVAILABLE;
    }
    return retState;
  }
  
  /**
   * 读取缓冲文件
   */
 public static Object readCache(String paramString1, String paramString2, int paramInt)
    throws IOException
  {
    if (getStorageState() != STATE_WRITABLE)
      return null;

    // getAppDir creates the folder as a side effect, so a read can leave an empty folder behind.
    File localFile = getAppDir(paramString1);
    return readFile(localFile, paramString2, paramInt);
  }

 /**
  * 读取文件
  */
  public static Object readFile(File paramFile, String paramString, int paramInt)
    throws IOException
  {
    Object localObject = null;
    // Returns null when the name is empty or the folder or file is missing; paramFile itself must
    // not be null.
    if ((!TextUtils.isEmpty(paramString)) && (paramFile.exists())) {
      File localFile = new File(paramFile, paramString);
      if (localFile.exists()) {
        // The reader decodes with the platform default charset, and readStream closes it on every
        // path.
        localObject = readStream(new InputStreamReader(new FileInputStream(localFile)), paramInt);
      }
    }
    return localObject;
  }
  
  /**
   * 读取流的内容
   */
  public static Object readStream(InputStreamReader inputStreamReader, int paramInt)
    throws IOException
  {
    Object object = null;
    ArrayList localArrayList = null;
    StringBuilder localStringBuilder = null;
    // Mode 1 fills a list that is itself the result; any other mode collects text in a
    // StringBuilder.
    if (paramInt == 1) {
      localArrayList = new ArrayList();
      object = localArrayList;
    }
    else {
      localStringBuilder = new StringBuilder();
      object = null;
    }
    BufferedReader localBufferedReader = null;
    try {
      localBufferedReader = new BufferedReader(inputStreamReader, 4096);

      if (paramInt == 1) {
        // The first line is read and discarded in list mode, so a one-line file gives an empty
        // list.
        localBufferedReader.readLine();
      }
      String str;
      // readLine strips line terminators; text mode adds "\n" back after each line, so "a\r\nb"
      // becomes "a\nb\n".
      while ((str = localBufferedReader.readLine()) != null) {
        int j = str.indexOf('\t');

        int i = str.length();
        if (paramInt == 1) {
          // A line with no tab is kept whole, and an empty line is skipped. Otherwise the part after
          // the first tab is kept, e.g. "a\tb" gives "b"; when that tab ends the line, the part
          // before it is kept, so "a\t" gives "a".
          if (j == -1) {
            if (i > 0)
              localArrayList.add(str);
          }
          else if (j != i - 1) {
            localArrayList.add(str.substring(j + 1));
          }
          else
            localArrayList.add(str.substring(0, j));
        }
        else
          localStringBuilder.append(str + "\n");
      }
    } finally {
      IoUtils.closeQuietly(localBufferedReader);
      IoUtils.closeQuietly(inputStreamReader);
    }
    Object str = paramInt == 1 ? object : localStringBuilder.toString();
    // Non-empty text goes through trimToJson, e.g. x{"a":1}y plus a newline becomes {"a":1}; empty
    // text comes back as an empty String, not null.
    if (paramInt != 1) {
      if (!TextUtils.isEmpty(localStringBuilder.toString()))
        str = trimToJson(localStringBuilder.toString());
      else {
        str = localStringBuilder.toString();
      }
    }
    return str;
  }

  /**
   * Cuts the text to run from the first '{' to the last '}', both kept; each cut is made only when
   * its brace exists, so "abc" is returned unchanged and "x{y" becomes "{y".
   */
  public static String trimToJson(String paramString)
  {
    if (!TextUtils.isEmpty(paramString)) {
      for (int i = 0; i < paramString.length(); i++) {
        if (paramString.charAt(i) == '{') {
          paramString = paramString.substring(i);
          break;
        }
      }
      for (int i = paramString.length() - 1; i >= 0; i--) {
        if (paramString.charAt(i) == '}') {
          paramString = paramString.substring(0, i + 1);
          break;
        }
      }
    }
    return paramString;
  }

  public static boolean writeCache(String paramString1, String paramString2, Object paramObject)
  {
    // Returns false unless storage is writable, or when making the folder throws.
    if (getStorageState() != STATE_WRITABLE)
      return false;
    boolean bool;
    File file;
    try
    {
     file = ensureCacheDir(paramString1);
    }
    catch (IOException localIOException)
    {
      return false;
    }
    // writeFile returns null for an empty name or a failed open or write, which becomes false
    // here.
    if (writeFile(file, paramString2, paramObject) != null)
    {
      bool = true; 
    }
    else
    {
      bool = false;
    }
      
    return bool;
  }

  /**
   * 写文件
   */
  public static File writeFile(File paramFile, String fileName, Object paramObject)
  {
    File filepath = null;
    try {
      // A failure here is only printed; the write below is still attempted.
      ensureDir(paramFile);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    if (!TextUtils.isEmpty(fileName)) {
      File file = new File(paramFile, fileName);
      
      // fileName may contain separators, so its own parent folders are created here.
      if (!file.getParentFile().exists()) {
    	file.getParentFile().mkdirs();
      }
      
      if (!file.exists()) {
          try {
              DebugLog.logError("fileName",file.toString()+".jpg");
              file.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      FileOutputStream localOutputStream = null;
      try {
        // Opening the stream truncates the file, so every successful call replaces its whole
        // content.
        localOutputStream = new FileOutputStream(file);
        // Only byte[], String and Bitmap are written; any other object leaves an empty file that
        // is still returned.
        if ((paramObject instanceof byte[])){
          localOutputStream.write((byte[])paramObject);
        }
        else if ((paramObject instanceof String)) {
          localOutputStream.write(((String)paramObject).getBytes());
        }
        else if ((paramObject instanceof Bitmap)) {
          // A Bitmap is PNG-encoded at quality 100 straight into the file stream.
          ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
          ((Bitmap)paramObject).compress(Bitmap.CompressFormat.PNG, 100, localOutputStream);
          localOutputStream.write(arrayOutputStream.toByteArray());
        }

        filepath = file;
      
      } catch (FileNotFoundException localFileNotFoundException) {
        // Open and I/O errors are logged and leave filepath null.
        DebugLog.logErrorWithThrowable("FileNotFoundException", localFileNotFoundException.toString(),localFileNotFoundException);
      } catch (IOException localIOException) {
        DebugLog.logErrorWithThrowable("IOException", localIOException.toString(), localIOException);
      } catch (Exception e) {
        // 其他异常时仍返回目标文件
        filepath = file;
		}finally {
        IoUtils.closeQuietly(localOutputStream);
      }
      
    }
    
    return filepath; 
  }

  public static String[] listCacheFiles(String paramString)
  {
    if (getStorageState() != STATE_WRITABLE)
      return null;

    // Names in the cache folder, without the .nomedia marker; File.list returns null if the folder
    // cannot be read.
    return getCacheDir(paramString).list(new NoMediaFilter());
  }

  public static boolean deleteFile(File paramFile, String paramString)
  {
    File localFile = new File(paramFile, paramString);
    // False when the file is missing or cannot be removed; a folder is only removed when empty.
    return localFile.delete();
  }

  private static void ensureDir(File paramFile)
    throws IOException
  {
    // The .nomedia marker is written only when this call created the folder, not when it already
    // existed.
    if ((!paramFile.exists()) && 
      (paramFile.mkdirs()))
      new File(paramFile, ".nomedia").createNewFile();
  }

  private static File ensureCacheDir(String paramString)
    throws IOException
  {
    File localFile = getCacheDir(paramString);
    if (!localFile.exists()) {
      localFile.mkdirs();
      new File(localFile, ".nomedia").createNewFile();
    }
    return localFile;
  }

  public static String currentTimestamp()
  {
    return Long.toString(System.currentTimeMillis());
  }

  public static Uri findImageUri(Context paramContext, File paramFile)
  {
    String str = paramFile.getAbsolutePath();
    // Matches the absolute path against the _data column of the external images table.
    Cursor localCursor = paramContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { str }, null);

    Uri localUri = null;

    // On a hit the row _id is appended to the images base URI, e.g. id 42 appends "/42"; the
    // cursor is closed on both paths.
    if ((localCursor != null) && (localCursor.moveToFirst())) {
      int i = localCursor.getInt(localCursor.getColumnIndex("_id"));
      Uri localUri1 = Uri.parse("content://media/external/images/media");
      localCursor.close();
      localUri = Uri.withAppendedPath(localUri1, "" + i);
    } else {
      if (localCursor != null) {
        localCursor.close();
      }
      // With no match, a row holding just the path is inserted only if the file exists; insert
      // returns the new row's URI, otherwise the result is null.
      if (paramFile.exists()) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("_data", str);
        localUri = paramContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
      }
    }

    return localUri;
  }

  public static Uri findImageUriByPath(Context paramContext, String paramString)
  {
    Cursor localCursor = paramContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { paramString }, null);

    Uri localUri = null;

    if ((localCursor != null) && (localCursor.moveToFirst())) {
      int i = localCursor.getInt(localCursor.getColumnIndex("_id"));
      Uri localUri1 = Uri.parse("content://media/external/images/media");
      localCursor.close();
      localUri = Uri.withAppendedPath(localUri1, "" + i);
    } else {
      if (localCursor != null) {
        localCursor.close();
      }
      // Unlike findImageUri, inserts whenever the path is non-empty, without checking that a file
      // is there.
      if (!TextUtils.isEmpty(paramString)) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("_data", paramString);
        localUri = paramContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
      }
    }

    return localUri;
  }
}
