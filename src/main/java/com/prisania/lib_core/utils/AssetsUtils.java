/*
 * Reads a whole file from the app's assets into a byte array through the context's AssetManager.
 * It copies the file in chunks into an in-memory buffer and returns null when opening or reading
 * fails.
 */
package com.prisania.lib_core.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils
{

  /**
   * 获取assets文件夹下的内容
   * @param context 上下文
   * @param fileName 文件名
   * @return 文件内容，读取失败时返回null
   */
  public static byte[] getAssertsFile(Context context, String fileName)
  {
    InputStream  in = null;
    AssetManager am = context.getAssets();
    try
    {
      in = am.open(fileName);
      if (in == null) return null;
      BufferedInputStream bis = null;
      try
      {
        bis = new BufferedInputStream(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // This array is only the copy chunk, and each read returns at most 8192 bytes. A
        // 20000-byte file therefore takes at least three reads, while the returned array grows to
        // the full 20000 bytes.
        byte[] data   = new byte[8192];
        int    iRead;
        while ((iRead = bis.read(data)) != -1) out.write(data, 0, iRead);
        return out.toByteArray();
      }
      catch (IOException e)
      {
        // A failure during the copy returns null without logging, while a failure to open the
        // asset is caught below, where the stack trace is printed before returning null.
        return null;
      }
      finally
      {
        if (bis != null)
        {
          try
          {
            bis.close();
          }
          catch (Exception e)
          {
          }
        }
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return null;
    }
  }


}
