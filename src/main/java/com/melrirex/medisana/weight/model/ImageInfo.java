package com.melrirex.medisana.weight.model;

/**
 * An image entry offered by the settings dialog.
 */
public class ImageInfo {
}
