/*
 * Keeps one process-wide HttpManager that builds a request queue and a download queue on first
 * use. Downloads go to the download queue, with the caller's what code passed along to the
 * listener.
 */
package com.dorrovex.msmart.net;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class HttpManager {


    private RequestQueue requestQueue;
    private static volatile HttpManager instance;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock make
     * concurrent first calls build only one manager.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    private HttpManager() {
         // NoHttp sizes the queues at 5 for requests and 3 for downloads.
         requestQueue = NoHttp.newRequestQueue(5);
        downloadQueue = NoHttp.newDownloadQueue(3);
    }

    //  download
    private DownloadQueue downloadQueue;

    public void download(int what, DownloadRequest request, DownloadListener downloadListener) {

        downloadQueue.add(what, request, downloadListener);
    }
}
