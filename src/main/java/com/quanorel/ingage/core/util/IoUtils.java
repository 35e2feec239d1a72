/*
 * Small stream helpers: copyStream moves bytes through a 4096-byte buffer until end of input,
 * while closeQuietly and flushQuietly ignore null and log an IOException instead of throwing.
 */
package com.quanorel.ingage.core.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils
{
  private static final String TAG = "IOUtilities";
  public static final int BUFFER_SIZE = 4096;

  public static void copyStream(InputStream paramInputStream, OutputStream paramOutputStream)
    throws IOException
  {
    // Neither stream is closed or flushed here; the caller owns both.
    byte[] arrayOfByte = new byte[4096];
    while (true) {
      // read may return fewer bytes than the buffer holds; only those i bytes are written.
      int i = paramInputStream.read(arrayOfByte);
      if (i == -1)
        break;

      paramOutputStream.write(arrayOfByte, 0, i);
    }
  }

  public static void closeQuietly(Closeable paramCloseable)
  {
    try {
      if (paramCloseable != null)
        paramCloseable.close();
    }
    catch (IOException localIOException) {
      DebugLog.logErrorWithThrowable("IOUtilities", "Could not close stream", localIOException);
    }
  }

  public static void flushQuietly(OutputStream paramOutputStream)
  {
    try {
      if (paramOutputStream != null)
        paramOutputStream.flush();
    }
    catch (IOException localIOException) {
      DebugLog.logErrorWithThrowable("IOUtilities", "Could not close stream", localIOException);
    }
  }
}
