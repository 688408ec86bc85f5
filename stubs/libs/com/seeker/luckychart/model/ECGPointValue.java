// Stand-in for LuckyChart (com.seeker.luckychart), not served by any registry here: one ECG sample
// to draw; only the member the app calls (its y value).
package com.seeker.luckychart.model;

public class ECGPointValue {
    private float coorY;

    public float getCoorY() {
        return coorY;
    }

    public void setCoorY(float coorY) {
        this.coorY = coorY;
    }
}
