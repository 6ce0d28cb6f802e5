package com.prisania.lib_core.utils.compression;

import java.io.File;

/**
 * CompressListener
 */
public interface OnCompressListener {
  /**
   * 压缩开始
   */
  void onStart();

  /**
   * 成功
   *
   * @param file file
   */
  void onSuccess(File file);

  /**
   * 失败
   *
   * @param e error
   */
  void onError(Throwable e);
}
