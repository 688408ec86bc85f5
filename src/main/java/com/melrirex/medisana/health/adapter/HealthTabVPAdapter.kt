/*
 * Supplies a pager with exactly two pages, a DeepSeekChartFragment and then a
 * HealthGuidelinesFragment, both created once when the adapter is constructed and handed back on
 * every request.
 */
package com.melrirex.medisana.health.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melrirex.medisana.health.ui.DeepSeekChartFragment
import com.melrirex.medisana.health.ui.HealthGuidelinesFragment

class HealthTabVPAdapter(fm: FragmentManager, mDataList: List<String>) : FragmentStatePagerAdapter(fm) {

    private val fragmentList = mutableListOf<Fragment>()
    init {
        fragmentList.clear()
        fragmentList.add(DeepSeekChartFragment())
        fragmentList.add(HealthGuidelinesFragment())
    }

    /**
     * Position 0 returns the chart page and 1 the guidelines page. Any other index throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    // Pages are always recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
