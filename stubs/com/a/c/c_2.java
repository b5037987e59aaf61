// Stand-in for OkServer's OkUpload (com.lzy.okserver): the upload tasks by tag and the thread pool.
package com.a.c;

import com.a.a.j.e_2;
import com.a.a.k.f;
import com.a.c.b.d_2;
import com.a.c.c.b_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    /**
     * Tasks come only from a multipart POST request; OkUpload takes any OkGo request and also has
     * startAll, pauseAll and removeAll.
     */
    private final Map<String, b_2<?>> tasks = new LinkedHashMap<>();
    private final d_2 pool = new d_2(3);

    /** getInstance() */
    public static c_2 a() {
        return INSTANCE;
    }

    /** request(tag, request): the task under that tag, made when there is none. */
    @SuppressWarnings("rawtypes")
    public static b_2 a(String tag, f request) {
        b_2<?> task = INSTANCE.tasks.get(tag);
        if (task == null) {
            task = new b_2<>(tag, request);
            INSTANCE.tasks.put(tag, task);
        }
        return task;
    }

    /** restore(progressList): the tasks of saved uploads. */
    public static List<b_2<?>> a(List<e_2> progressList) {
        List<b_2<?>> list = new ArrayList<>();
        for (e_2 progress : progressList) {
            b_2<?> task = INSTANCE.tasks.get(progress.v);
            if (task == null) {
                task = new b_2<>(progress);
                INSTANCE.tasks.put(progress.v, task);
            }
            list.add(task);
        }
        return list;
    }

    /** getThreadPool() */
    public d_2 e() {
        return pool;
    }

    /** getTaskMap() */
    public Map<String, b_2<?>> f() {
        return tasks;
    }

    /** addOnAllTaskEndListener(listener) */
    public void a(d_2.a_2 listener) {
        pool.addOnAllTaskEndListener(listener);
    }

    /** removeOnAllTaskEndListener(listener) */
    public void b(d_2.a_2 listener) {
        pool.removeOnAllTaskEndListener(listener);
    }
}
