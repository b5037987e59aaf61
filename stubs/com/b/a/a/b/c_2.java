// Stand-in for okhttputils' FileCallBack (com.zhy.http.okhttp.callback): saves the body to destDir/destName; told on the main thread.
package com.b.a.a.b;

import com.b.a.a.RequestCall;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class c_2 {
    private final String destDir;
    private final String destName;

    public c_2(String destFileDir, String destFileName) {
        destDir = destFileDir;
        destName = destFileName;
    }

    /** inProgress(progress, total, id) */
    public void a(float progress, long total, int id) {
    }

    /** onError(call, e, id) */
    public abstract void a(Call call, Exception e, int id);

    /** onResponse(file, id) */
    public abstract void a(File response, int id);

    /** Writes the body to the file, telling inProgress on the main thread as each whole percent is reached. */
    public File save(Response response, final int id) throws IOException {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, destName);
        final long total = response.body().contentLength();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long sum = 0;
            int shown = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                sum += n;
                final float fraction = total > 0 ? (float) sum / total : 0;
                // Progress is posted only when the whole percent changes, and as 0 while the
                // length is unknown; okhttputils posts after every read.
                if ((int) (fraction * 100) != shown) {
                    shown = (int) (fraction * 100);
                    RequestCall.post(() -> a(fraction, total, id));
                }
            }
        }
        return file;
    }
}
