/*
 * Fragment shell tied to AboutUsViewModel and its binding, whose view setup, data request and
 * observer hooks are all empty.
 */
package com.melrirex.medisana.aboutus.ui

import com.melrirex.medisana.aboutus.viewmodel.AboutUsViewModel
import com.melrirex.medisana.databinding.FragmentAboutUsBinding
import com.qualatia.wldlibrary.base.BaseFragment

class AboutUsFragment : BaseFragment<FragmentAboutUsBinding, AboutUsViewModel>() {

    override fun FragmentAboutUsBinding.initView() {

    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

    }
}
