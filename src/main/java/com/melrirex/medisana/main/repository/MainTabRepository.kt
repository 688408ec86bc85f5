/*
 * Extends BaseRepository and adds no members, so it offers only what BaseRepository provides.
 */
package com.melrirex.medisana.main.repository

import com.qualatia.wldlibrary.base.BaseRepository

class MainTabRepository : BaseRepository()
