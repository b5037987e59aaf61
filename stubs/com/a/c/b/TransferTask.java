// Stand-in for what OkServer's DownloadTask and UploadTask share: start, restart, remove, the run on the pool, listeners told on the main thread.
package com.a.c.b;

import com.a.a.f.ProgressStore;
import com.a.a.j.e_2;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class TransferTask {
    protected static final int START = 0, PROGRESS = 1, ERROR = 2, FINISH = 3, REMOVE = 4;

    /** progress */
    public final e_2 a;
    /** The current run; a new value stops the one before. */
    private volatile Object run;
    private volatile Call call;

    protected TransferTask(e_2 progress) {
        a = progress;
    }

    protected abstract d_2 executor();

    protected abstract ProgressStore store();

    protected abstract Map<String, ?> tasks();

    /** Moves the data; returns what the finish listeners get. */
    protected abstract Object transfer(Object run) throws Exception;

    /** Tells every listener of the event; called on the main thread. */
    protected abstract void deliver(int event, Object result);

    /** start() */
    public void a() {
        if (a.E == e_2.WAITING || a.E == e_2.LOADING || a.E == e_2.FINISH) return;
        a.E = e_2.WAITING;
        a.L = null;
        final Object token = new Object();
        run = token;
        tell(START, null);
        tell(PROGRESS, null);
        executor().execute(() -> work(token), a.F);
    }

    /** restart() */
    public void b() {
        stop();
        if (a.y != null) new File(a.y).delete();
        a.begin();
        a.E = e_2.NONE;
        a();
    }

    /** remove() */
    public void d() {
        remove(false);
    }

    protected void remove(boolean deleteFile) {
        stop();
        if (deleteFile && a.y != null) new File(a.y).delete();
        store().delete(a.v);
        tasks().remove(a.v);
        tell(REMOVE, null);
    }

    /**
     * Pausing happens only here, reached through restart and remove; OkServer's tasks also offer
     * it as a public pause().
     */
    private void stop() {
        run = null;
        Call current = call;
        if (current != null) current.cancel();
        if (a.E == e_2.WAITING || a.E == e_2.LOADING) a.E = e_2.PAUSE;
    }

    private void work(Object token) {
        if (run != token) return;
        a.E = e_2.LOADING;
        a.begin();
        try {
            Object result = transfer(token);
            if (run != token) return;
            a.E = e_2.FINISH;
            a.A = 1;
            tell(PROGRESS, null);
            tell(FINISH, result);
        } catch (Throwable e) {
            if (run != token) return;
            a.E = e_2.ERROR;
            a.L = e;
            tell(PROGRESS, null);
            tell(ERROR, null);
        }
    }

    protected Response open(Request request, Object token) throws IOException {
        Call current = com.a.a.b_2.client().newCall(request);
        call = current;
        if (run != token) current.cancel();
        return current.execute();
    }

    /** Counts bytes moved by the given run, telling the listeners now and then; a stopped run ends here. */
    protected void moved(long bytes, Object token) throws IOException {
        if (run != token) throw new IOException("Canceled");
        if (a.advance(bytes)) tell(PROGRESS, null);
    }

    private void tell(final int event, final Object result) {
        com.a.a.b_2.post(() -> deliver(event, result));
    }
}
