// Stand-in for NoHttp's DownloadQueue (not on Maven Central): downloads on worker threads, with
// start, progress (in percent), finish, cancel and error reported on the main thread.
package com.yanzhenjie.nohttp.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadQueue(int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        request.started = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = request.connect();
                    if (c.getResponseCode() != 200) {
                        throw new java.io.IOException("HTTP " + c.getResponseCode());
                    }
                    final long total = c.getContentLengthLong();
                    final Headers headers = new Headers(c.getHeaderFields());
                    File file = new File(request.folder, Uri.parse(request.url).getLastPathSegment());
                    if (request.deleteOld) {
                        file.delete();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // The start is always reported as fresh (isResume false, rangeSize 0),
                            // unlike NoHttp, which reports a resumed download and the size already
                            // on disk.
                            listener.onStart(what, false, 0, headers, total);
                        }
                    });
                    InputStream in = c.getInputStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long count = 0;
                    int last = -1;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        if (request.canceled) {
                            break;
                        }
                        out.write(buf, 0, n);
                        count += n;
                        final int progress = total > 0 ? (int) (count * 100 / total) : 0;
                        final long fileCount = count;
                        if (progress != last) {
                            last = progress;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The speed is always 0 here, whereas NoHttp passes the
                                    // measured download speed.
                                    listener.onProgress(what, progress, fileCount, 0);
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    request.finished = true;
                    final String path = file.getAbsolutePath();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (request.canceled) {
                                listener.onCancel(what);
                            } else {
                                listener.onFinish(what, path);
                            }
                        }
                    });
                } catch (final Exception e) {
                    request.finished = true;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(what, e);
                        }
                    });
                }
            }
        });
    }
}
