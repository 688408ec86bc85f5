/*
 * Decodes one stored measurement record from a BLERPCBody's positional string values into typed
 * fields. The constructor reads them in a fixed order from index 2 upward: an optional num, then
 * id, a time value, fifteen float readings in three groups of five, and finally weight. The
 * constructor is the only code that fills these fields.
 */
package com.cydarix.weightsdk.data;

import com.cydarix.weightsdk.BLERPCBody;

public class History {

    /**
     * Stays 0 when the body's type leaves num out.
     */
    public int num = 0;

    public int id = 0;

    public long time = 0;

    /**
     * Each group lists the same five names in this order, and the constructor reads them in that
     * order from consecutive positions for each of the three groups.
     */
    public float rl_5k_r;
    public float ra_5k_r;
    public float ll_5k_r;
    public float la_5k_r;
    public float tr_5k_r;

    public float rl_50k_r;
    public float ra_50k_r;
    public float ll_50k_r;
    public float la_50k_r;
    public float tr_50k_r;

    public float rl_250k_r;
    public float ra_250k_r;
    public float ll_250k_r;
    public float la_250k_r;
    public float tr_250k_r;

    public float weight;

    /**
     * Any value that is not numeric makes its parse call throw NumberFormatException, so
     * construction fails and no partly filled History is returned.
     */
    public History(BLERPCBody body) {
        // Example: with num present, num is at index 2, id at 3, time at 4 and weight at 20. For
        // TYPE_WRITE_TEST_HISTORY every position shifts down by one, so id is at 2 and weight at
        // 19.
        int index = 2;

        //<num>, absent in bodies of type "10"
        if (!body.getType().equals(BLERPCBody.TYPE_WRITE_TEST_HISTORY)) {
            num = Integer.parseInt(body.getValue(index++));
        }

        id = Integer.parseInt(body.getValue(index++));
        time = Long.parseLong(body.getValue(index++));

        rl_5k_r = Float.parseFloat(body.getValue(index++));
        ra_5k_r = Float.parseFloat(body.getValue(index++));
        ll_5k_r = Float.parseFloat(body.getValue(index++));
        la_5k_r = Float.parseFloat(body.getValue(index++));
        tr_5k_r = Float.parseFloat(body.getValue(index++));

        rl_50k_r = Float.parseFloat(body.getValue(index++));
        ra_50k_r = Float.parseFloat(body.getValue(index++));
        ll_50k_r = Float.parseFloat(body.getValue(index++));
        la_50k_r = Float.parseFloat(body.getValue(index++));
        tr_50k_r = Float.parseFloat(body.getValue(index++));

        rl_250k_r = Float.parseFloat(body.getValue(index++));
        ra_250k_r = Float.parseFloat(body.getValue(index++));
        ll_250k_r = Float.parseFloat(body.getValue(index++));
        la_250k_r = Float.parseFloat(body.getValue(index++));
        tr_250k_r = Float.parseFloat(body.getValue(index++));

        // Read without incrementing, since it is the last value; any values after it are ignored.
        weight = Float.parseFloat(body.getValue(index));
    }
}
