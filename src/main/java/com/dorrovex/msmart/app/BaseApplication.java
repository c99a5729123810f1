/*
 * Application base that installs MultiDex support as soon as the base context is attached, before
 * onCreate runs.
 */
package com.dorrovex.msmart.app;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 配置 dex 多包支持
        MultiDex.install(this);
    }
}
