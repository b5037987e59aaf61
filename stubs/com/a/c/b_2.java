// Stand-in for OkServer's OkDownload (com.lzy.okserver): the download tasks by tag, the folder and the thread pool.
package com.a.c;

import android.os.Environment;

import com.a.a.j.e_2;
import com.a.c.b.d_2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /**
     * Only lookup, restore and the folder are offered; OkDownload also has startAll, pauseAll and
     * removeAll over its tasks.
     */
    private final Map<String, com.a.c.a.b_2> tasks = new LinkedHashMap<>();
    private final d_2 pool = new d_2(3);
    private String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download";

    /** getInstance() */
    public static b_2 a() {
        return INSTANCE;
    }

    /** request(tag, request): the task under that tag, made when there is none. */
    public static com.a.c.a.b_2 a(String tag, com.a.a.k.b_2 request) {
        com.a.c.a.b_2 task = INSTANCE.tasks.get(tag);
        if (task == null) {
            task = new com.a.c.a.b_2(tag, request);
            INSTANCE.tasks.put(tag, task);
        }
        return task;
    }

    /** restore(progressList): the tasks of saved downloads. */
    public static List<com.a.c.a.b_2> a(List<e_2> progressList) {
        List<com.a.c.a.b_2> list = new ArrayList<>();
        for (e_2 progress : progressList) {
            com.a.c.a.b_2 task = INSTANCE.tasks.get(progress.v);
            if (task == null) {
                task = new com.a.c.a.b_2(progress);
                INSTANCE.tasks.put(progress.v, task);
            }
            list.add(task);
        }
        return list;
    }

    /** setFolder(folder), for the tasks made after it */
    public void a(String folder) {
        this.folder = folder;
    }

    public String folder() {
        return folder;
    }

    /** getTaskMap() */
    public Map<String, com.a.c.a.b_2> g() {
        return tasks;
    }

    public d_2 executor() {
        return pool;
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
