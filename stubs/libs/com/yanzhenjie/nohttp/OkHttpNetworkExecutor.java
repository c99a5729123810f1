// Stand-in for NoHttp's OkHttp executor: the stand-in NoHttp always uses java.net.
package com.yanzhenjie.nohttp;

public class OkHttpNetworkExecutor {
}
