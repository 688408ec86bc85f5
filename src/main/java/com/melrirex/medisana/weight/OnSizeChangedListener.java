/*
 * Callback that receives a new size as one int value.
 */
package com.melrirex.medisana.weight;

public interface OnSizeChangedListener {
    public void onSizeChanged(int size);
}
