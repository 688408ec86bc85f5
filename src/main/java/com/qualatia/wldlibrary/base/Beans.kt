package com.qualatia.wldlibrary.base

/**
 * Common supertype of the older response beans.
 */
open class Beans
