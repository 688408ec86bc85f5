/*
 * Delivers one RPC result to user code. wrap adapts a callback into a BLERPCTask.EventListener
 * that forwards only the first event it receives. On success it stores the single body or the list
 * of bodies in the public fields, then calls the matching typed onSuccess, then the no-argument
 * onSuccess. The nested subclasses turn raw bodies into typed values (a battery float, History
 * records, HealthStatistics) inside those package-private hooks and pass them to public overloads
 * that users override.
 */
package com.cydarix.weightsdk;

import java.util.ArrayList;
import java.util.List;

public class BLERPCCallback {
    public BLERPCBody body;
    public List<BLERPCBody> bodies;

    /**
     * Each wrapper has its own executed flag, so a second success or an error that arrives after
     * the first event is dropped. Clearing xCallback after delivery releases the callback, and the
     * flag keeps any later event from reaching the null reference.
     */
    static BLERPCTask.EventListener wrap(BLERPCCallback callback) {
        return new BLERPCTask.EventListener() {
            boolean executed = false;
            BLERPCCallback xCallback = callback;
            @Override
            public void onSuccess(BLERPCBody body) {
                if (executed) return;
                executed = true;
                // The field is set before the callbacks run, so overrides can also read the result
                // through this.body.
                xCallback.body = body;
                xCallback.onSuccess(body);
                xCallback.onSuccess();
                xCallback = null;
            }

            @Override
            public void onSuccess(ArrayList<BLERPCBody> bodies) {
                if (executed) return;
                executed = true;
                xCallback.bodies = bodies;
                xCallback.onSuccess(bodies);
                xCallback.onSuccess();
                xCallback = null;
            }

            @Override
            public void onSuccess() {
                if (executed) return;
                executed = true;
                xCallback.onSuccess();
                xCallback = null;
            }

            @Override
            public void onError(String error) {
                if (executed) return;
                executed = true;
                xCallback.onError(error);
                xCallback = null;
            }
        };
    }

    void onSuccess(BLERPCBody body) { }

    void onSuccess(ArrayList<BLERPCBody> bodies) { }

    /**
     * always called after the typed success callbacks
     */
    public void onSuccess() { }

    public void onError(String error) { }



    public static class Handshake extends BLERPCCallback { }

    public static class History extends BLERPCCallback {
        /**
         * Please use onSuccess(com.cydarix.weightsdk.data.History[]) instead
         * @see History#onSuccess(com.cydarix.weightsdk.data.History[])
         */
        void onSuccess(ArrayList<BLERPCBody> bodies) {
            super.onSuccess(bodies);
            int length = bodies.size();
            com.cydarix.weightsdk.data.History[] _b = new com.cydarix.weightsdk.data.History[length];
            // Counts i from 0 to length - 1, so the History array keeps the order of the received
            // bodies; an empty list gives an empty array.
            for (int i = -1; ++i < length; ) {
                BLERPCBody body = bodies.get(i);
                com.cydarix.weightsdk.data.History b = new com.cydarix.weightsdk.data.History(body);
                _b[i] = b;
            }
            onSuccess(_b);
        }

        public void onSuccess(com.cydarix.weightsdk.data.History[] bodies) { }
    }

    public static class Battery extends BLERPCCallback {
        /**
         * Please use onSuccess(float) instead
         * @see Battery#onSuccess(float)
         */
        void onSuccess(BLERPCBody body) {
            super.onSuccess(body);
            // Index 2 is the first data field after frame and type, so a body printed as
            // [2,5,87.5] gives 87.5; a non-numeric value makes parseFloat throw.
            float power = body.getFloatValue(2);
            onSuccess(power);
        }

        public void onSuccess(float power) { }
    }

    public static class HealthStatistics extends BLERPCCallback {
        /**
         * Please use onSuccess(com.cydarix.weightsdk.data.HealthStatistics) instead
         * @see HealthStatistics#onSuccess(com.cydarix.weightsdk.data.HealthStatistics)
         */
        void onSuccess (ArrayList<BLERPCBody> bodies) {
            // Any count other than two skips both the statistics overload and the list callback,
            // but the wrapper still calls the no-argument onSuccess afterwards; with two bodies,
            // the typed statistics arrive before the list.
            if (bodies.size() != 2) {
                return;
            }
            BLERPCBody _body1 = bodies.get(0);
            BLERPCBody _body2 = bodies.get(1);
            com.cydarix.weightsdk.data.HealthStatistics statistics =
                    new com.cydarix.weightsdk.data.HealthStatistics(_body1, _body2);
            this.onSuccess(statistics);
            super.onSuccess(bodies);
        }

        public void onSuccess(com.cydarix.weightsdk.data.HealthStatistics statistics) { }
    }
}
