// Stand-in for OkServer's DownloadTask (com.lzy.okserver.download): a GET written to a file in the download folder.
package com.a.c.a;

import com.a.a.f.ProgressStore;
import com.a.a.f.g;
import com.a.a.j.e_2;
import com.a.a.k.BaseRequest;
import com.a.c.b.TransferTask;
import com.a.c.b.d_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class b_2 extends TransferTask {
    private final Map<Object, a_2> listeners = new LinkedHashMap<>();

    public b_2(String tag, BaseRequest request) {
        super(new e_2());
        a.v = tag;
        a.x = com.a.c.b_2.a().folder();
        a.H = request;
    }

    /** A task for a saved download. */
    public b_2(e_2 progress) {
        super(progress);
    }

    /** extra1(extra) */
    public b_2 a(Serializable extra) {
        a.I = extra;
        return this;
    }

    public b_2 register(a_2 listener) {
        listeners.put(listener.a, listener);
        return this;
    }

    /** unRegister(tag) */
    public void c(String tag) {
        listeners.remove(tag);
    }

    public b_2 save() {
        g.g().put(a);
        return this;
    }

    /** remove(deleteFile) */
    public void a(boolean deleteFile) {
        remove(deleteFile);
    }

    @Override
    protected d_2 executor() {
        return com.a.c.b_2.a().executor();
    }

    @Override
    protected ProgressStore store() {
        return g.g();
    }

    @Override
    protected Map<String, ?> tasks() {
        return com.a.c.b_2.a().g();
    }

    @Override
    protected Object transfer(Object run) throws Exception {
        try (Response response = open(a.H.request(null), run)) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + a.H.url);
            // The name comes only from the URL's last path segment; OkServer reads a
            // Content-Disposition header first.
            if (a.z == null) {
                List<String> segments = response.request().url().pathSegments();
                String last = segments.get(segments.size() - 1);
                a.z = last.isEmpty() ? "download" : last;
            }
            File file = new File(a.x, a.z);
            file.getParentFile().mkdirs();
            a.y = file.getAbsolutePath();
            a.B = response.body().contentLength();
            // Each run truncates the file and counts from zero, so starting after a pause
            // downloads it all again; OkServer's DownloadTask resumes with a Range request.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    moved(n, run);
                }
            }
            if (a.B < 0) a.B = a.C;
            return file;
        }
    }

    @Override
    protected void deliver(int event, Object result) {
        for (a_2 listener : new ArrayList<>(listeners.values())) {
            switch (event) {
                case START: listener.a(a); break;
                case PROGRESS: listener.b(a); break;
                case ERROR: listener.c(a); break;
                case FINISH: listener.a((File) result, a); break;
                default: listener.d(a);
            }
        }
        if (event == REMOVE) listeners.clear();
    }
}
