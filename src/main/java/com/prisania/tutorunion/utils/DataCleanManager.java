/*
 * Measures and deletes a cache directory tree. getTotalCacheSize walks the tree recursively and
 * formats the byte total. clearAllCache removes the contents depth first and then the directory
 * itself.
 */
package com.prisania.tutorunion.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清理
 */
public class DataCleanManager {

    public static String getTotalCacheSize(File dir) {
        return getFormatSize(getFolderSize(dir));
    }

    public static void clearAllCache(File dir) {
        deleteDir(dir);
    }

    /**
     * Children go before their parent because File.delete only removes empty directories; the
     * first failure stops the walk and returns false, and a null or missing path counts as
     * deleted.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir == null || !dir.exists() || dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory, so that entry's own
        // length is used instead.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Divides by 1024 until the value is below the next unit, then rounds half-up to two places:
     * 1536 bytes give 1.50KB, 3145728 give 3.00MB, and anything under 1024 bytes shows 0K.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
