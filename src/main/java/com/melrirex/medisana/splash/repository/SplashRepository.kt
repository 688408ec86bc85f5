/*
 * An empty repository for the splash screen that adds nothing to what it inherits from
 * BaseRepository.
 */
package com.melrirex.medisana.splash.repository

import com.qualatia.wldlibrary.base.BaseRepository

class SplashRepository : BaseRepository() {
}
