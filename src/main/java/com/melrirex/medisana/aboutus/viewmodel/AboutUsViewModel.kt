/*
 * Supplies BaseViewModel with a new AboutUsRepository each time its initRepository hook is called.
 */
package com.melrirex.medisana.aboutus.viewmodel

import com.melrirex.medisana.aboutus.repository.AboutUsRepository
import com.qualatia.wldlibrary.base.BaseViewModel

class AboutUsViewModel : BaseViewModel<AboutUsRepository>() {
    override fun initRepository(): AboutUsRepository {
        return AboutUsRepository()
    }
}
