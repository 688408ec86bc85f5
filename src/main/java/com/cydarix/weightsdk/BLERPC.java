/*
 * Runs BLE request/response exchanges one at a time and reassembles bracketed text messages from
 * notification chunks. addTask queues a task and execTask starts it only when none is running; the
 * running task ends through successTask, errorTask or clear, each of which starts the next.
 * Incoming text passes through asyncAct into onChunk, which splits and joins chunks into complete
 * "[...]" messages. A finished message goes to the running task when it waits for a reply,
 * otherwise to onUnknownNotify for subclasses such as BLEDevice. All state-changing methods except
 * onChunk and addTask are synchronized on this object.
 */
package com.cydarix.weightsdk;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.LinkedBlockingQueue;

class BLERPC {
    enum ASYNC_ACTS {
        NOTIFY,
        WRITE,
        READ,
    }

    LinkedBlockingQueue<BLERPCTask> queue = new LinkedBlockingQueue<>();
    /**
     * The single running task, or null when idle; a non-null value blocks execTask from starting
     * another.
     */
    volatile BLERPCTask execution;
    /**
     * Collects chunks that do not belong to the running task's reply, so unsolicited notifications
     * are assembled apart from responses.
     */
    String cachingBody = "";

    public synchronized void clear() {
        // Fails the running task, then pulls and fails each queued one until poll returns null, so
        // the queue ends empty and execution ends null.
        while(execution != null) {
            execution.eventListener.onError("Queue Clear");
            execution = queue.poll();
        }
        cachingBody = "";
    }

    boolean addTask(BLERPCTask task) {
        // An unbounded LinkedBlockingQueue accepts every offer, so this returns true unless a
        // capacity is reached.
        if (!queue.offer(task)) return false;
        execTask();
        return true;
    }

    synchronized void execTask() {
        if (execution != null) return;
        execution = queue.poll();
        if (execution != null) execution.start();
    }

    synchronized void errorTask(BLERPCTask task, String error) {
        task.eventListener.onError(error);
        // A task that is no longer the running one gets its error callback without changing
        // execution.
        if (task == execution) execution = null;
        execTask();
    }

    synchronized void errorTask(BLERPCBody resbody) {
        if (execution == null) return;

        String error = "Unknown Error";
        // This tests the response's type, not the request's.
        if (resbody.getType().equals("1")) error = "handshake fail";
        else if (execution.body.getFrame().equals("2")) {
            switch (execution.body.getType()) {
                case "2": // an error ends the history transfer
                    // A history request ends only when an error response arrives; it is passed on
                    // as success so the bodies collected so far are delivered.
                    successTask(resbody);
                    return;
                case "3":
                    // Once four or more health-statistics bodies are held, the error is treated as
                    // the end of the transfer.
                    if (4 <= execution.cachingBodies.size()) {
                        successTask(resbody);
                        return;
                    }
                    error = "health statistic fail";
                    break;
                case "4":
                    error = "reset fail";
                    break;
            }
        }
        errorTask(execution, error);
    }

    // multi-part responses are collected in cachingBodies before the callback fires
    synchronized void successTask(BLERPCBody resbody) {
        if (execution == null) return;

        String frame = execution.body.getFrame();
        String type  = execution.body.getType();
        boolean isHealthNow = false;
        // Both frame-2 types 2 and 3 always report the collected list, even when it is empty.
        if (frame.equals("2") && (type.equals("2") || (type.equals("3")))) isHealthNow = true;
        if (!resbody.isError()) {
            if (frame.equals("2")) {
                switch (type) {
                    case "3":
                        execution.cachingBodies.add(resbody);
                        // Type 3 waits for four bodies: the first three return early and the
                        // fourth reaches the list callback with all four.
                        if (4 > execution.cachingBodies.size()) return;
                        break;
                    case "2":
                        // A successful history body is stored and the task stays running; only an
                        // error response, routed here by errorTask, delivers the list.
                        execution.cachingBodies.add(resbody); return;
                }
            }
        }
        if (isHealthNow || execution.cachingBodies.size() > 0) execution.eventListener.onSuccess(execution.cachingBodies);
        else execution.eventListener.onSuccess(resbody);
        execution = null;
        execTask();
    }

    synchronized void successTask() {
        if (execution == null) return;
        execution.eventListener.onSuccess();
        execution = null;
        execTask();
    }

    /**
     * Messages are text wrapped in "[" and "]" that may arrive split across several chunks or
     * packed together in one.
     */
    void onChunk(String chunk) {
        // 查 切片
        if (! chunk.contains("][")) {
            // 需求字串指令 且清空
            boolean task_body_concat_flag = (execution != null && execution.action == 0 &&
                    (execution.cachingBody.length() == 0 && chunk.startsWith("[") || (execution.cachingBody.length() > 0 && !chunk.startsWith("["))));

            // 需求字串指令
            if (task_body_concat_flag) {
                // A chunk joins the running task's buffer only when the task waits for a reply
                // (action 0) and the chunk either starts a new message in an empty buffer or
                // continues a non-empty one.
                execution.cachingBody += chunk;
                // 完整字串指令
                if (execution.cachingBody.endsWith("]")) {
                    BLERPCBody resbody = new BLERPCBody(execution.cachingBody);
                    execution.cachingBody = "";
                    if (resbody.isError()) errorTask(resbody);
                    else if (resbody.isMatch(execution.body)) successTask(resbody);
                    else onUnknownNotify(resbody);
                }
            }
            // 不需要字串指令
            else {
                cachingBody += chunk;
                if (cachingBody.endsWith("]")) {
                    BLERPCBody resbody = new BLERPCBody(cachingBody);
                    cachingBody = "";
                    onUnknownNotify(resbody);
                }
            }
        } else {
            // Limit -1 keeps empty trailing parts; "abc][def][gh" becomes "abc]", "[def]" and
            // "[gh", each passed back through onChunk.
            String[] chunks = chunk.split("]\\[", -1);
            String first = chunks[0];
            String last = chunks[chunks.length - 1];
            onChunk(first + "]");
            for(int i=1; i<chunks.length-1; i++) {
                onChunk("[" + chunks[i] + "]");
            }
            onChunk("[" + last);
        }
    }

    synchronized void asyncAct(ASYNC_ACTS act, BluetoothGattCharacteristic characteristic) {
        // notify
        if (act == ASYNC_ACTS.NOTIFY) {
            // The characteristic's value from offset 0 is taken as text and treated as one chunk.
            onChunk(characteristic.getStringValue(0));
        }
        // write
        else if (act == ASYNC_ACTS.WRITE) {
            // Completes the running task on the write acknowledgement alone when it waits for a
            // reply (action 0) and has responseType 1.
            if (execution != null && execution.action == 0 && execution.responseType == 1) successTask();
        }

    }

    public void call() {
    }

    /**
     * Does nothing here; BLEDevice overrides it to dispatch notifications to its listeners.
     */
    void onUnknownNotify(BLERPCBody notify) {

    }

}
