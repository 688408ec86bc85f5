/*
 * Keeps a logged-in user value in private mutable LiveData and supplies a new MineRepository as
 * its repository.
 */
package com.melrirex.medisana.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.mine.repository.MineRepository
import com.qualatia.wldlibrary.base.BaseViewModel
import com.qualatia.wldlibrary.bean.UserLoginBean

class MineViewModel : BaseViewModel<MineRepository>() {


    private val userLoginBean = MutableLiveData<UserLoginBean>()


    /**
     * Observers get a read-only view of the same holder.
     */
    val userLoginData: LiveData<UserLoginBean>
        get() = userLoginBean


    override fun initRepository(): MineRepository {
        return MineRepository()
    }

}
