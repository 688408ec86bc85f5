/*
 * Transforms one byte array into a new one, such as a chunk of audio samples.
 */
package com.jieli.abpcm;

public interface IConvert {

    byte[] convert(byte[] data);

}
