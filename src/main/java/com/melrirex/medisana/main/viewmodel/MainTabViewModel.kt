/*
 * Supplies a new MainTabRepository as this view model's repository through BaseViewModel's
 * initRepository hook.
 */
package com.melrirex.medisana.main.viewmodel

import com.melrirex.medisana.main.repository.MainTabRepository
import com.qualatia.wldlibrary.base.BaseViewModel

class MainTabViewModel : BaseViewModel<MainTabRepository>() {

    override fun initRepository(): MainTabRepository {
        return MainTabRepository()
    }
}
