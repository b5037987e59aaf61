// Stand-in for OkServer's UploadTask<T> (com.lzy.okserver.upload): the request's multipart POST, counted as it is sent.
package com.a.c.c;

import com.a.a.f.ProgressStore;
import com.a.a.f.i;
import com.a.a.j.e_2;
import com.a.a.k.BaseRequest;
import com.a.c.b.TransferTask;
import com.a.c.b.d_2;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class b_2<T> extends TransferTask {
    /** listeners, by tag */
    public final Map<Object, a_2<T>> b = new LinkedHashMap<>();

    public b_2(String tag, BaseRequest request) {
        super(new e_2());
        a.v = tag;
        a.H = request;
    }

    /** A task for a saved upload. */
    public b_2(e_2 progress) {
        super(progress);
    }

    /** priority(priority) */
    public b_2<T> a(int priority) {
        a.F = priority;
        return this;
    }

    /** extra1(extra) */
    public b_2<T> a(Serializable extra) {
        a.I = extra;
        return this;
    }

    @SuppressWarnings("unchecked")
    public b_2<T> register(a_2<?> listener) {
        b.put(listener.a, (a_2<T>) listener);
        return this;
    }

    /** unRegister(tag) */
    public void a(String tag) {
        b.remove(tag);
    }

    public b_2<T> save() {
        i.g().put(a);
        return this;
    }

    @Override
    protected d_2 executor() {
        return com.a.c.c_2.a().e();
    }

    @Override
    protected ProgressStore store() {
        return i.g();
    }

    @Override
    protected Map<String, ?> tasks() {
        return com.a.c.c_2.a().f();
    }

    @Override
    protected Object transfer(final Object run) throws Exception {
        BaseRequest request = a.H;
        final RequestBody body = request.body();
        // When the body's contentLength is -1 (unknown), e_2.advance keeps the fraction at 0 and
        // refreshes the listeners only every 300 ms, never at the end.
        a.B = body.contentLength();
        RequestBody counted = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        moved(byteCount, run);
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
        try (Response response = open(request.request(counted), run)) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + request.url);
            return request.converter.convert(response);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliver(int event, Object result) {
        // The listeners are copied before the loop, so a listener may unregister itself inside its
        // callback; after REMOVE all of them are dropped.
        for (a_2<T> listener : new ArrayList<>(b.values())) {
            switch (event) {
                case START: listener.a(a); break;
                case PROGRESS: listener.b(a); break;
                case ERROR: listener.c(a); break;
                case FINISH: listener.a((T) result, a); break;
                default: listener.d(a);
            }
        }
        if (event == REMOVE) b.clear();
    }
}
