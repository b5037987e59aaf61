// Stand-in for OkServer's DownloadListener (com.lzy.okserver.download); told on the main thread.
package com.a.c.a;

import com.a.a.j.e_2;

import java.io.File;

public abstract class a_2 {
    /** tag */
    public final Object a;

    public a_2(Object tag) {
        a = tag;
    }

    /** onStart */
    public abstract void a(e_2 progress);

    /** onProgress */
    public abstract void b(e_2 progress);

    /** onError */
    public abstract void c(e_2 progress);

    /** onFinish */
    public abstract void a(File file, e_2 progress);

    /** onRemove */
    public abstract void d(e_2 progress);
}
