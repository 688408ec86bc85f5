package com.melrirex.medisana.health.adapter

/**
 * The upload screen names this adapter only as the type of a field it never assigns or reads;
 * the picture grid itself is UploadPicAdapter.
 */
class GridImageAdapter
