// Stand-in for NoHttp's DownloadRequest (not on Maven Central): a GET whose body is saved as a
// file in the given folder, under the last segment of the URL's path.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class DownloadRequest extends StringRequest {
    final String url;
    final String folder;
    final boolean deleteOld;
    volatile boolean started;
    volatile boolean finished;
    volatile boolean canceled;

    /**
     * isRange is ignored and the whole file is always fetched, whereas NoHttp resumes a partial
     * file where it stopped when isRange is true.
     */
    public DownloadRequest(String url, RequestMethod method, String fileFolder, boolean isRange, boolean isDeleteOld) {
        super(url, method);
        this.url = url;
        this.folder = fileFolder;
        this.deleteOld = isDeleteOld;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    public void cancel() {
        canceled = true;
    }
}
