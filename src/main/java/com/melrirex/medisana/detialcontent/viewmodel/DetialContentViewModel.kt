/*
 * Holds the detail-content screen state: a private mutable holder is exposed to observers as
 * read-only LiveData, and the BaseViewModel hook supplies a new DetialContentRepository.
 */
package com.melrirex.medisana.detialcontent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.detialcontent.repository.DetialContentRepository
import com.qualatia.wldlibrary.base.BaseViewModel
import com.qualatia.wldlibrary.bean.VideoDetailDataBean

class DetialContentViewModel : BaseViewModel<DetialContentRepository>() {

    private val videoDetailDataBean = MutableLiveData<VideoDetailDataBean>()
    /**
     * Observers get this read-only view, so only this class can change the value.
     */
    val videoDetailData: LiveData<VideoDetailDataBean> = videoDetailDataBean

    override fun initRepository(): DetialContentRepository {
        return DetialContentRepository()
    }
}
