/*
 * Single shared HandlerThread that runs posted Runnables in order on its own looper. Tasks posted
 * before the looper is ready are buffered in pendingTasks and flushed once onLooperPrepared
 * creates the handler. Both methods are synchronized, so a task cannot slip in between the flush
 * and the handler's creation.
 */
package com.quariria.key.ble.send.worker;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Queue;

public final class WorkerThread extends HandlerThread {

    /**
     * name of the shared worker thread
     */
    private static final String DEBUG_THREAD_NAME = "vehicle_info_thread";

    public Queue<Runnable> pendingTasks = new ArrayDeque<>();

    public Handler handler;

    public WorkerThread(String name) {
        super(name);
        // The thread starts in its constructor, so the holder's lazy initialization also starts it
        // on the first getInstance call.
        start();
    }

    public static final class ThreadHolder {
        public static WorkerThread instance = new WorkerThread(DEBUG_THREAD_NAME);

        public static WorkerThread getInstance() {
            return instance;
        }
    }

    public static WorkerThread getInstance() {
        return ThreadHolder.getInstance();
    }

    /**
     * Posts directly once the handler exists; before that, queues the task for onLooperPrepared to
     * flush.
     */
    public synchronized void post(Runnable task) {
        if (handler != null) {
            handler.post(task);
        } else {
            pendingTasks.add(task);
        }
    }

    @Override
    public synchronized void onLooperPrepared() {
        super.onLooperPrepared();
        handler = new Handler(getLooper());

        // Buffered tasks are handed to the handler in the order they were posted.
        while (!pendingTasks.isEmpty()) {
            handler.post(pendingTasks.poll());
        }
    }
}
