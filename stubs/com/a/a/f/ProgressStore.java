// Stand-in for OkGo's task tables (com.lzy.okgo.db): the saved transfers, in memory and in the order saved.
package com.a.a.f;

import com.a.a.j.e_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProgressStore {
    /**
     * Rows are kept only in memory, as the very objects put, so nothing outlasts the process; OkGo
     * stores rows in SQLite.
     */
    private final Map<String, e_2> rows = new LinkedHashMap<>();

    /** getAll() */
    public synchronized List<e_2> h() {
        return new ArrayList<>(rows.values());
    }

    /** The transfers not finished yet (getDownloading / getUploading). */
    public List<e_2> i() {
        return select(false);
    }

    /** getFinished() */
    public List<e_2> j() {
        return select(true);
    }

    public synchronized void put(e_2 progress) {
        rows.put(progress.v, progress);
    }

    public synchronized void delete(String tag) {
        rows.remove(tag);
    }

    private synchronized List<e_2> select(boolean finished) {
        List<e_2> list = new ArrayList<>();
        for (e_2 progress : rows.values()) {
            if ((progress.E == e_2.FINISH) == finished) list.add(progress);
        }
        return list;
    }
}
