package com.melrirex.medisana.pictureselector.listener

/**
 * Long-press listener type for picture grid items.
 */
interface OnItemLongClickListener
