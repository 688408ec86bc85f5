/*
 * Empty subclass of BaseRepository for the about-us module; it adds no members.
 */
package com.melrirex.medisana.aboutus.repository

import com.qualatia.wldlibrary.base.BaseRepository

class AboutUsRepository: BaseRepository() {
}
