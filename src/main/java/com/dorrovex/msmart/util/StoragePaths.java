package com.dorrovex.msmart.util;

import com.blankj.utilcode.util.Utils;

public class StoragePaths {
    /**
     * Resolved once when the class loads; without external storage (getExternalCacheDir() null)
     * the app's internal cache folder is used.
     */
    public static final String cacheDir = (Utils.getContext().getExternalCacheDir() != null
            ? Utils.getContext().getExternalCacheDir() : Utils.getContext().getCacheDir()).getAbsolutePath();

    public static String getCacheDir(){
        return cacheDir;
    }
}
