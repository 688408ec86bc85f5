/*
 * Builds a two-tab screen in which a MagicIndicator title strip and a ViewPager, fed by
 * HealthTabVPAdapter, stay in step. initView sets up the indicator first and then the pager. A
 * page-change listener forwards pager events to the indicator, and tapping a title moves the
 * pager. currentPosition is shared between title clicks and page selection, and it picks which
 * title is highlighted at setup. Each title changes its colour, weight, underline image and scale
 * as it is selected or scrolled.
 */
package com.melrirex.medisana.health.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentHealthBinding
import com.melrirex.medisana.health.adapter.HealthTabVPAdapter
import com.melrirex.medisana.recommed.viewmodel.RecommendViewModel
import com.qualatia.wldlibrary.base.BaseFragment
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class HealthFragment : BaseFragment<FragmentHealthBinding, RecommendViewModel>() {
    /**
     * Tab titles. getTitleView indexes this array directly while the navigator counts mDataList,
     * so the two must keep the same length.
     */
    private val CHANNELS = arrayOf("\u5065\u5eb7\u5206\u6790", "\u5065\u5eb7\u6307\u5357")
    /**
     * The same titles as a list, handed both to the navigator count and to the pager adapter so
     * the tabs and pages line up.
     */
    private val mDataList: List<String> = listOf(*CHANNELS)
    private var mAdapter: HealthTabVPAdapter? = null
    var userInfo: UserBodyDataBean? = null
    /**
     * Index of the selected tab, starting at 0. Both a title click and the pager's onPageSelected
     * callback update it.
     */
    var currentPosition = 0

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }

    /**
     * The indicator is built and bound before the pager gets its adapter and first item.
     */
    override fun FragmentHealthBinding.initView() {
        initMagicIndicator()
        initViewPager()
    }

    fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // Inflated without a parent and then handed to the title view as its content.
                val mView = LayoutInflater.from(context).inflate(R.layout.pager_title_layout2, null)
                val title_img = mView.findViewById<ImageView>(R.id.title_img)
                val title_text = mView.findViewById<TextView>(R.id.title_text)

                title_img.setImageResource(R.mipmap.ic_line)
                title_text.setText(CHANNELS[index])

                commonPagerTitleView.setContentView(mView)
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // The selected title is dark, bold and shows the line image. Deselected
                        // titles are grey, normal weight and hide the image but keep its space.
                        override fun onSelected(index: Int, totalCount: Int) {
                            title_text.setTextColor(Color.parseColor("#333333"))
                            title_text.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                            title_img.visibility = View.VISIBLE
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            title_text.setTextColor(Color.parseColor("#999999"))
                            title_text.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                            title_img.visibility = View.INVISIBLE
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                            // Shrinks the leaving title from 1.15 to 0.9. For example, a
                            // leavePercent of 0.5 gives 0.5 × -0.25 + 1.15 = 1.025.
                            val mScale = leavePercent * (0.9f - 1.15f)
                            title_text.setScaleX(mScale + 1.15f)
                            title_text.setScaleY(mScale + 1.15f)
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                            // Grows the entering title from 0.9 to 1.15. For example, an
                            // enterPercent of 0.5 gives 0.5 × 0.25 + 0.9 = 1.025, which meets the
                            // leaving title halfway.
                            val mScale = enterPercent * (1.15f - 0.9f)
                            title_text.setScaleX(mScale + 0.9f)
                            title_text.setScaleY(mScale + 0.9f)
                        }
                    }

                // Moves the pager to the tapped tab. The pager's onPageSelected then also updates
                // the indicator and currentPosition.
                commonPagerTitleView.setOnClickListener(View.OnClickListener {
                    mBinding.healthVp.setCurrentItem(index)
                    currentPosition = index
                })

                return commonPagerTitleView
            }

            // No separate indicator is drawn. The per-title line image stands in for it.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleWeight(context: Context?, index: Int): Float {
                // The first tab gets weight 2.5, the second 2.0 and any later tab 1.0. With two
                // tabs, the first takes 2.5/4.5 of the strip's width.
                return if (index == 0) (2.5f) else (if (index == 1) 2.0f else 1.0f)
            }
        }
        mBinding.mTabMagicIndicator.navigator = commonNavigator
        bind(mBinding.mTabMagicIndicator, mBinding.healthVp)
        // Highlights the tab stored in currentPosition, which is 0 on first setup.
        mBinding.mTabMagicIndicator.onPageSelected(currentPosition)
    }

    /**
     * Relays every ViewPager callback to the indicator so the titles animate with the swipe, and
     * records the settled page in currentPosition.
     */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    fun initViewPager() {
        val healthVp = mBinding.healthVp
        // A limit of 2 keeps both pages alive while the user switches between them.
        healthVp!!.setOffscreenPageLimit(2)
        mAdapter = HealthTabVPAdapter(childFragmentManager, mDataList)
        healthVp.setAdapter(mAdapter)
        // Opens on the first tab.
        healthVp.setCurrentItem(0)
    }
}
