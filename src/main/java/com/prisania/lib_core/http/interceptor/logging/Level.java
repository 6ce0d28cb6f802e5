package com.prisania.lib_core.http.interceptor.logging;

/**
 * 日志拦截器输出级别
 *          NONE 不打印
 *          BASIC 打印请求URL和状态码
 *          HEADERS 打印请求头、服务器返回头和状态码
 *          BODY 打印请求体、服务器返回体
 */
public enum Level
{
  /**
   * 不打印log
   */
  NONE,
  /**
   * 只打印请求首行和响应首行
   */
  BASIC,
  /**
   * 打印请求和响应的所有Header
   */
  HEADERS,
  /**
   * 所有数据全部打印
   */
  BODY
}
