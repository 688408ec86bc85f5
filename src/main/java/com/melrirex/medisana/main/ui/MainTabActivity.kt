/*
 * Shows a horizontal tab strip built from the title array and swaps the fragment area as tabs are
 * clicked or focused. initRequestData fills mainTabBeans, which initView hands to MainTabAdapter.
 * After the first layout, the start tab is centred and focused and isMove turns on. From then on,
 * clicking tab 0 closes the screen until a CloseEvent with msg true clears it. isLost follows the
 * strip's focus and picks the colour of a tab that loses selection.
 */
package com.melrirex.medisana.main.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityMainTabBinding
import com.melrirex.medisana.main.adapter.MainTabAdapter
import com.melrirex.medisana.main.viewmodel.MainTabViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.CloseEvent
import com.qualatia.wldlibrary.bean.MainTabBean
import com.qualatia.wldlibrary.glide.ImageUtils
import com.qualatia.wldlibrary.utils.SpUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainTabActivity : BaseActivity<ActivityMainTabBinding, MainTabViewModel>() {
    /**
     * Nine string resources, one tab per entry in this order; index 0 is the tab that can close
     * the activity.
     */
    private val title =
        intArrayOf(
            R.string.main_text,
            R.string.main_one,
            R.string.main_two,
            R.string.main_three,
            R.string.main_four,
            R.string.main_five,
            R.string.main_six,
            R.string.main_seven,
            R.string.main_eight
        )
    private val mainTabBeans: MutableList<MainTabBean> = ArrayList()

    private var partyBuildTopicFragment: Fragment? = null

    //时政要闻
    private var currentAffairsFragment: Fragment? = null

    //组织动态
    private var organizationNewsFragment: Fragment? = null

    //两学一做
    private var twoStudyOneDoFragmengt: Fragment? = null

    //党员风采
    private var clerkFaceFragment: Fragment? = null

    //党员管理
    private var partyManagerFragment: Fragment? = null

    //关于我们
    private var aboutUsFragment: Fragment? = null

    //3+1教育
    private var threePartyOneClassFragment: Fragment? = null
    private var mSavedInstanceState: Bundle? = null
    /**
     * True after the strip reports losing focus and false after it regains it; it is read only
     * when a tab is unselected.
     */
    private var isLost = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSavedInstanceState = savedInstanceState
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread. msg true turns off the tab-0 close behaviour that the first
     * layout turned on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CloseEvent) {
        if (event.msg) {
            isMove = false
        }
    }

    public override fun onDestroy() {
        // Unregistering before super.onDestroy pairs with the register in onCreate, so the bus
        // keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun ActivityMainTabBinding.initView() {
        // Tabs are offset by one from the passed position, e.g. position 2 opens tab 3. The intent
        // must carry extras.
        var startIndex = intent.extras!!.getInt("position") + 1
        val userInfo = SpUtils.getUserInfo()!!
        mBinding!!.tvMainTitle.text = userInfo.unit!!.unitname
        mBinding!!.tvMainBottomTitle.text = userInfo.unit!!.declaration
        ImageUtils.loadImageView(userInfo.unit!!.logo, mBinding!!.ivMainLogo)
        val tabAdapter =
            MainTabAdapter(R.layout.item_tab_recycler_view, mainTabBeans, isMove)
        val leftLayoutManager = LinearLayoutManager(this@MainTabActivity)
        leftLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        mBinding!!.maintabRecyclerview.layoutManager = leftLayoutManager
        mBinding!!.maintabRecyclerview.itemAnimator = DefaultItemAnimator()
        mBinding!!.maintabRecyclerview.adapter = tabAdapter
        tabAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            if (position == 0 && isMove) {
                finish()
            }
            setFragment(position)
        })
        tabAdapter.setOnItemSelectListener(object : MainTabAdapter.OnItemSelectListener {
            override fun onItemSelect(view: View, position: Int) {
                // Focus on tab 0 only centres it; focus on any other tab also switches the
                // fragment.
                if (position != 0)
                    setFragment(position)
                mBinding!!.maintabRecyclerview.smoothToCenter(position)
            }

            override fun onItemUnSelect(view: View, position: Int) {
                var textView = view!!.findViewById<TextView>(R.id.tv_item_title)
                // If the strip has lost focus, the tab losing selection is drawn in
                // R.color.color_FFD35B; otherwise it goes back to white.
                if (isLost) {
                    textView.setTextColor(resources.getColor(R.color.color_FFD35B))
                } else {
                    textView.setTextColor(resources.getColor(R.color.white))
                }
            }
        })
        mBinding!!.maintabRecyclerview.setGainFocusListener { view, focusView ->
            Log.e("onFocusGain", "onFocusGain:$focusView")
            isLost = false
        }
        mBinding!!.maintabRecyclerview.setFocusLostListener { view, position ->
            Log.e("onFocusLost", "leftRv onFocusLost:$position")
            isLost = true
        }
        mBinding!!.maintabRecyclerview.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            public override fun onGlobalLayout() {

                // Runs after a layout pass, when the start tab's view can be looked up.
                val itemView = leftLayoutManager.findViewByPosition(startIndex)
                //设置选中居中
                mBinding!!.maintabRecyclerview.smoothToCenter(startIndex)
                //选中选中状态
                itemView!!.requestFocus()
                //初始化完成后移除监听
                isMove = true
                // Removing the listener keeps later layouts from re-centring and re-focusing the
                // start tab.
                mBinding!!.maintabRecyclerview.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // After recreation the fragment manager restores its own fragments, so only a fresh start
        // shows the start tab's fragment here.
        if (mSavedInstanceState == null) {
            setFragment(startIndex)
        }
    }

    public override fun initLiveDataObserve() {}
    public override fun initRequestData() {
        for (i in title.indices) {
            // Each tab starts unselected. A second call would append a duplicate set of tabs.
            val mainTabBean = MainTabBean(title[i], false)
            mainTabBeans.add(mainTabBean)
        }
    }

    /**
     * Hides every fragment field that is non-null and skips null ones, since hide needs an
     * existing fragment.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (partyBuildTopicFragment != null) {
            transaction.hide(partyBuildTopicFragment!!)
        }
        if (currentAffairsFragment != null) {
            transaction.hide(currentAffairsFragment!!)
        }
        if (organizationNewsFragment != null) {
            transaction.hide(organizationNewsFragment!!)
        }
        if (twoStudyOneDoFragmengt != null) {
            transaction.hide(twoStudyOneDoFragmengt!!)
        }
        if (clerkFaceFragment != null) {
            transaction.hide(clerkFaceFragment!!)
        }
        if (partyManagerFragment != null) {
            transaction.hide(partyManagerFragment!!)
        }
        if (aboutUsFragment != null) {
            transaction.hide(aboutUsFragment!!)
        }
        if (threePartyOneClassFragment != null) {
            transaction.hide(threePartyOneClassFragment!!)
        }
    }

    fun setFragment(index: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Everything is hidden first so that no earlier fragment stays visible.
        hideFragments(transaction)
        // Unlike commit, this does not throw once the activity state has been saved, but the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss() //注意使用commitAllowingStateLoss()代替commit()
    }

    /**
     * False until the first layout finishes. While true, a click on tab 0 finishes the activity.
     */
    internal var isMove: Boolean = false
}
