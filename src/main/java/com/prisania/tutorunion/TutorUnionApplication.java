/*
 * Sets up app-wide services when the process starts: logging, a shared Picasso instance backed by
 * an OkHttp3 downloader, and AutoSize screen adaptation based on width.
 */
package com.prisania.tutorunion;

import android.graphics.Bitmap;

import com.prisania.lib_core.base.BaseApplication;
import com.prisania.lib_core.utils.KLog;
import com.prisania.tutorunion.utils.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import me.jessyan.autosize.AutoSizeConfig;

public class TutorUnionApplication extends BaseApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    KLog.init(true);
    Picasso picasso = new Picasso.Builder(this)
        .downloader(new OkHttp3Downloader(getApplicationContext()))
        .defaultBitmapConfig(Bitmap.Config.RGB_565)
        .loggingEnabled(false)
        .build();
    // This must run before any Picasso.with() call, because the adapters' Picasso.with() calls
    // return this instance. RGB_565 stores two bytes per pixel instead of four.
    Picasso.setSingletonInstance(picasso);
    initAutoSize();
  }

  private void initAutoSize()
  {
    AutoSizeConfig.getInstance()
        .setCustomFragment(false).setLog(false)
        .setBaseOnWidth(true);//是否以宽度为准
  }
}
