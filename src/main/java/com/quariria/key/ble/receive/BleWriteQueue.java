package com.quariria.key.ble.receive;

import com.quariria.key.components.dependence.ble.BluetoothHelper;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Write queue.
 */
public final class BleWriteQueue {

    /**
     * Tasks waiting to be written. They are sent one at a time in FIFO order.
     */
    public final Queue<WriteTask> pending = new ConcurrentLinkedDeque<>();

    /**
     * Set while a write is in flight. enqueue only starts sending when this is false.
     */
    public boolean sending = false;

    /**
     * The task whose write is in flight. Only its callback chains on to the next task.
     */
    private WriteTask current;

    public static final class WriteTask {
        public BleSecurityContext writer;
        public String connection;
        public String character;
        public byte[] data;
        public BleWriteCallback callback;
    }

    /**
     * Takes the next task and writes it. Both success and failure of the current task call
     * onSendFinished, which chains on to the following task. When the queue is empty the flag is
     * left as it was.
     */
    private void sendNext() {
        WriteTask task = pending.poll();
        if (task != null) {
            sending = true;
            current = task;
            BluetoothHelper.getInstance().write(task.writer, task.connection,
                    task.character, task.data, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int splitWriteNum, int justWrite, byte[] $data) {
                    task.callback.onWriteSuccess(splitWriteNum, justWrite, $data);
                    if (current == task) {
                        BleWriteQueue.onSendFinished(BleWriteQueue.this);
                    }
                }

                @Override
                public void onWriteFailure(BleWriteError error) {
                    task.callback.onWriteFailure(error);
                    if (current == task) {
                        BleWriteQueue.onSendFinished(BleWriteQueue.this);
                    }
                }
            });
        }
    }

    /**
     * Clears the in-flight flag and starts the next task, so the queue keeps draining after each
     * completed write.
     */
    public static void onSendFinished(BleWriteQueue queue) {
        queue.sending = false;
        if (!queue.sending) {
            queue.sendNext();
        } else {
            LogUtils.i(queue, "now has data is on sending state");
        }
    }

    /**
     * Drops pending tasks and the in-flight flag. A write already started still reports through
     * its callback, but that report no longer triggers sendNext.
     */
    public final void clear() {
        sending = false;
        current = null;
        pending.clear();
    }

    /**
     * Appends a write. It sends at once only if nothing is in flight; otherwise the task waits for
     * the current write's callback.
     */
    public final void enqueue(BleSecurityContext writer, String connection, String character, byte[] data,
                        BleWriteCallback callback) {
        WriteTask task = new WriteTask();
        task.writer = writer;
        task.connection = connection;
        task.character = character;
        task.data = data;
        task.callback = callback;

        pending.add(task);

        if (!sending) {
            sendNext();
        } else {
            LogUtils.i(this, "now has data is on sending state");
        }
    }
}
