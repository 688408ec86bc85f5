/*
 * Builds one pager page per device bean at construction, serves them by index, and can remove
 * those fragments from the fragment manager in one transaction. Because getItemPosition always
 * answers POSITION_NONE, notifyDataSetChanged makes the pager treat every page as gone and rebuild
 * them. clear walks the page list, removes each fragment it can find, and commits at once.
 */
package com.melrirex.medisana.main.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentTransaction
import com.melrirex.medisana.bloodoxygen.ui.BloodOxygenFragment
import com.melrirex.medisana.bloodpressure.ui.BloodPressureFragment
import com.melrirex.medisana.bloodsugar.ui.BloodSugarFragment
import com.melrirex.medisana.temperature.ui.TemperatureFragment
import com.melrirex.medisana.unbind.ui.UnbindDeviceFragment
import com.melrirex.medisana.weight.ui.WeightFragment
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean

/**
 * The fragment list is fixed after construction, so getItem returns the same instance for a
 * position on every call and getCount never changes.
 */
class MainTabVPAdapter(fm: FragmentManager, mDataList: ArrayList<DevicesControllerDataBean>) : FragmentStatePagerAdapter(fm) {
    private val fragmentList: MutableList<Fragment>
    private var mFragmentManager: FragmentManager? = null
    /**
     * Public: if a transaction is already pending here, clear adds its removals to it instead of
     * starting a new one.
     */
    var mCurTransaction: FragmentTransaction? = null
    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    fun clear(container: ViewGroup) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager!!.beginTransaction()
        }
        for (i in fragmentList.indices) {
            // Fragment.id is the identifier the fragment was added under, such as its container
            // view id, or 0 if it has none.
            val id = getItem(i).id.toLong()
            // Tag is "android:switcher:<container id>:<fragment id>"; pages with no fragment under
            // that tag are skipped; pages whose fragment is not currently added are skipped.
            val tag = makeFragmentName(container.id, id)
            val fragment = mFragmentManager!!.findFragmentByTag(tag) ?: getItem(i).takeIf { it.isAdded }
            if (fragment != null) {
                mCurTransaction!!.remove(fragment)
            }
        }
        // Runs the removals synchronously without throwing if the manager has already saved state;
        // resetting to null makes the next clear begin a fresh transaction.
        mCurTransaction!!.commitNowAllowingStateLoss()
        mCurTransaction = null
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * Page order follows mDataList and each fragment also receives its own index; for example,
     * types bp, xyz, temp give BloodPressureFragment at 0, UnbindDeviceFragment at 1 and
     * TemperatureFragment at 2.
     */
    init {
        mFragmentManager = fm
        fragmentList = ArrayList()
        fragmentList.clear()
        // One page per device, chosen by device type; unknown types get the unbind page
        for (i in mDataList.indices) {
            when (mDataList[i].type) {
                "wgs" -> fragmentList.add(WeightFragment(mDataList[i], i))
                "bp" -> fragmentList.add(BloodPressureFragment(mDataList[i], i))
                "bs" -> fragmentList.add(BloodSugarFragment(mDataList[i], i))
                "spo" -> fragmentList.add(BloodOxygenFragment(mDataList[i], i))
                "temp" -> fragmentList.add(TemperatureFragment(mDataList[i], i))
                else -> fragmentList.add(UnbindDeviceFragment(mDataList[i], i))
            }
        }
    }
}
