/*
 * Filename filter that hides the .nomedia marker, used when listing cache files.
 */
package com.quanorel.ingage.core.util;

import java.io.File;
import java.io.FilenameFilter;

final class NoMediaFilter
  implements FilenameFilter
{
  @Override
  public boolean accept(File paramFile, String paramString)
  {
    return !paramString.equals(".nomedia");
  }
}
