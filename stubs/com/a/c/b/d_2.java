// Stand-in for OkServer's XExecutor (com.lzy.okserver.task): a priority thread pool that tells its listeners when every task has ended.
package com.a.c.b;

import com.a.a.b_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 extends ThreadPoolExecutor {

    /** OnAllTaskEndListener */
    public interface a_2 {
        /** onAllTaskEnd() */
        void a();
    }

    private final List<a_2> endListeners = new CopyOnWriteArrayList<>();

    public d_2(int threads) {
        super(threads, threads, 60, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(11, (x, y) -> ((Job) y).priority - ((Job) x).priority),
                runnable -> {
                    Thread thread = new Thread(runnable, "transfer");
                    thread.setDaemon(true);
                    return thread;
                });
    }

    /** setCorePoolSize(size) */
    public void a(int size) {
        // ThreadPoolExecutor throws IllegalArgumentException when the core size would exceed the
        // maximum or the maximum would drop below the core, so the bound that moves away from the
        // other is set first.
        if (size > getMaximumPoolSize()) {
            setMaximumPoolSize(size);
            setCorePoolSize(size);
        } else {
            setCorePoolSize(size);
            setMaximumPoolSize(size);
        }
    }

    public void execute(Runnable runnable, int priority) {
        execute(new Job(runnable, priority));
    }

    public void addOnAllTaskEndListener(a_2 listener) {
        endListeners.add(listener);
    }

    public void removeOnAllTaskEndListener(a_2 listener) {
        endListeners.remove(listener);
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        if (getActiveCount() == 1 && getQueue().isEmpty()) {
            for (a_2 listener : endListeners) b_2.post(listener::a);
        }
    }

    private static final class Job implements Runnable {
        final Runnable runnable;
        final int priority;

        Job(Runnable runnable, int priority) {
            this.runnable = runnable;
            this.priority = priority;
        }

        @Override
        public void run() {
            runnable.run();
        }
    }
}
