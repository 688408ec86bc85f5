package com.melrirex.medisana.pictureselector.listener

/**
 * Drag-to-delete feedback while a picture is dragged in the grid.
 */
abstract class DragListener {
    /**
     * True while the dragged picture is over the delete area.
     */
    abstract fun deleteState(isDelete: Boolean)

    /**
     * True when a drag starts, false when it ends.
     */
    abstract fun dragState(isStart: Boolean)
}
