package com.dorrovex.msmart.util;

import com.a.a.a.i;

public class StoragePaths {
    /**
     * Resolved once when the class loads; without external storage (getExternalCacheDir() null)
     * the app's internal cache folder is used.
     */
    public static final String cacheDir = (i.getContext().getExternalCacheDir() != null
            ? i.getContext().getExternalCacheDir() : i.getContext().getCacheDir()).getAbsolutePath();

    public static String getCacheDir(){
        return cacheDir;
    }
}
