package com.dorrovex.msmart.util;

import com.a.a.a.i;

public class StoragePaths {
    /**
     * Resolved once when the class loads; getExternalCacheDir() may return null, which fails here.
     */
    public static final String cacheDir = i.getContext().getExternalCacheDir().getAbsolutePath();

    public static String getCacheDir(){
        return cacheDir;
    }
}
