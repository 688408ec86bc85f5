/*
 * Repository for detail content that adds nothing to BaseRepository.
 */
package com.melrirex.medisana.detialcontent.repository

import com.qualatia.wldlibrary.base.BaseRepository

class DetialContentRepository : BaseRepository()
