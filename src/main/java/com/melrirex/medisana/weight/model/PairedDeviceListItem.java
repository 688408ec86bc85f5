package com.melrirex.medisana.weight.model;

/**
 * One row of the paired-device list.
 */
public class PairedDeviceListItem {
}
