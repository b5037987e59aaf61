// Stand-in for OkServer's UploadListener<T> (com.lzy.okserver.upload); told on the main thread.
package com.a.c.c;

import com.a.a.j.e_2;

public abstract class a_2<T> {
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

    /** onFinish, with the converted response */
    public abstract void a(T t, e_2 progress);

    /** onRemove */
    public abstract void d(e_2 progress);
}
