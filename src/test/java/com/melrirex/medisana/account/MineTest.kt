/*
 * Exercises the Mine tab and its link with the home tab against the stub server. mineTab hosts
 * MineFragment, with a MainFragment added first when one is given. It loads the user record
 * through MainViewModel, taken from the host activity. Tests act only once the phone number shows.
 * Confirmations are answered through confirmDialog on the fragment's child manager. Results are
 * checked in the views, in the stored preferences and in the account record the server keeps.
 */
package com.melrirex.medisana.account

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import android.widget.TextView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.login.ui.LoginActivity
import com.melrirex.medisana.main.ui.MainFragment
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.mine.ui.MineFragment
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The Mine tab: log out, apply for and cancel account deletion; switching the member on the home tab. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val server: StubServer = TestServer.start()

    /**
     * The Mine tab over MainActivity's view model, with the user record loaded as MainActivity.initData loads it.
     * MainActivity itself does not inflate here yet (its BottomNavigationView needs the lStar attribute that the
     * resource build drops), so a plain activity hosts the fragment.
     */
    private fun mineTab(home: MainFragment? = null): Pair<AppCompatActivity, MineFragment> {
        // The host is fully set up first, so commitNow attaches the fragments to a resumed
        // activity.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mine = MineFragment()
        // Added before the Mine fragment, into the same android.R.id.content container.
        home?.let { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        // ViewModelProvider(host) gives the instance scoped to the host activity.
        val model = ViewModelProvider(host)[MainViewModel::class.java]
        model.requestGetUserInfo(host)
        // The member list is loaded only when a home tab is present, to fill its member picker.
        home?.let { model.requestGetMemberList(host) }
        // The phone number appears once the user-info answer has been delivered on the main
        // thread.
        awaitMain { mine.mBinding.tvPhone.text.isNotEmpty() }
        return host to mine
    }

    @Test
    fun logOutEndsTheSessionAndOpensLogin() {
        val account = server.signedIn("13800000601")
        val (host, mine) = mineTab()
        assertEquals(account.nickName, mine.mBinding.tvName.text.toString())

        mine.mBinding.btnLogout.performClick()
        // The child fragment manager is passed because this confirmation is looked up there.
        assertEquals("是否退出登录", host.confirmDialog(mine.childFragmentManager))

        assertEquals(LoginActivity::class.java.name, host.nextStarted().component!!.className)
        // The server-side token is cleared. On the device, token and member are now empty strings;
        // the default "x" would come back if the keys had been removed instead.
        assertNull(account.token)
        assertEquals("", SpUtils.getString(Constants.USER_TOKEN, "x"))
        assertEquals("", SpUtils.getString(Constants.FAMILYMEMBER, "x"))
    }

    @Test
    fun deletionIsAppliedForAndCancelled() {
        val account = server.signedIn("13800000602")
        val (host, mine) = mineTab()
        assertEquals("申请注销账户", mine.mBinding.tvApplyDestory.text.toString())

        mine.mBinding.tvApplyDestory.performClick()
        assertEquals("申请注销后预计5个工作日内该账户数据将全部清除，是否确认？", host.confirmDialog(mine.childFragmentManager))
        // A status of 2 on the account record marks a pending deletion and shows the status view.
        // Cancelling sets it back to 1 and hides the view.
        awaitMain { account.status == 2 && mine.mBinding.tvDestoryStatus.visibility == View.VISIBLE }
        assertEquals("取消注销操作", mine.mBinding.tvApplyDestory.text.toString())

        mine.mBinding.tvDestoryStatus.performClick()
        assertEquals("是否取消注销申请？", host.confirmDialog(mine.childFragmentManager))
        awaitMain { account.status == 1 && mine.mBinding.tvDestoryStatus.visibility == View.GONE }
        assertEquals("申请注销账户", mine.mBinding.tvApplyDestory.text.toString())
    }

    @Test
    fun aDeletionPendingOnTheServerIsShown() {
        // The status is set on the server before the tab loads, so the pending state has to come
        // from the user-info answer. The label checked here is not the one shown right after
        // applying in the test above.
        server.signedIn("13800000603").status = 2
        val mine = mineTab().second
        awaitMain { mine.mBinding.tvDestoryStatus.visibility == View.VISIBLE }
        assertEquals("取消注销账户", mine.mBinding.tvApplyDestory.text.toString())
    }

    @Test
    fun switchingTheMemberOnTheHomeTabMakesItCurrentEverywhere() {
        val account = server.signedIn("13800000604")
        val kid = server.store().addMember(account, "Kid")
        val home = MainFragment()
        val mine = mineTab(home).second
        // Two entries: the account holder and Kid.
        awaitMain { home.mBinding.changMembersRV.adapter?.itemCount == 2 }

        home.mBinding.headLL.performClick()
        assertEquals(View.VISIBLE, home.mBinding.selectMembersFL.visibility)
        val list = home.mBinding.changMembersRV.apply {
            // Laid out 20000 px tall so every row of the picker gets a child view before rows are
            // read.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 20000)
        }
        // The holder's own row carries the (我) suffix after the nickname.
        assertEquals("${account.nickName}(我)", list.getChildAt(0).findViewById<TextView>(R.id.tvMemberName).text.toString())
        list.getChildAt(1).performClick()

        // Picking Kid stores its id as FAMILYMEMBER and in the saved member info, closes the
        // picker and renames the home header.
        assertEquals(kid.id, SpUtils.getString(Constants.FAMILYMEMBER, ""))
        assertEquals(kid.id, SpUtils.getMemberInfo()!!.id)
        assertEquals(View.GONE, home.mBinding.selectMembersFL.visibility)
        assertEquals("Kid", home.mBinding.tvName.text.toString())
        // The Mine tab changes later, so the test waits for its name. With Kid selected, the phone
        // number is hidden.
        awaitMain { mine.mBinding.tvName.text.toString() == "Kid" }
        assertEquals(View.GONE, mine.mBinding.tvPhone.visibility)
    }
}
