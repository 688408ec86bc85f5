/*
 * An empty subclass of BaseRepository that adds no members of its own.
 */
package com.melrirex.medisana.fetalheart.repository

import com.qualatia.wldlibrary.base.BaseRepository

class FetalHeartRepository:BaseRepository() {


}
