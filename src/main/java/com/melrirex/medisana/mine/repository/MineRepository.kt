/*
 * Declares a mine repository that adds nothing to BaseRepository.
 */
package com.melrirex.medisana.mine.repository

import com.qualatia.wldlibrary.base.BaseRepository

class MineRepository : BaseRepository() {

}
