/*
 * Checks PermissionManagerActivity's two switches against the rights the stub server keeps for the
 * account or for a member. Each test sets rights on the store's objects, opens the screen, waits
 * for the switches to show them, then flips switches and watches the stored rights follow. The
 * second test saves a family member as the current member in SpUtils, showing that the screen
 * reads and writes that member's rights and not the account's.
 */
package com.melrirex.medisana.account

import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.permission.ui.PermissionManagerActivity
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Data rights and push of the current member (the Mine tab's "permissions" entry). */
@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    private val server: StubServer = TestServer.start()

    @Test
    fun switchesShowTheServersRightsAndStoreChanges() {
        val account = server.signedIn("13800000501")
        // home() returns only once MainActivity has stored a current member, so one exists before
        // the permissions screen opens.
        home()
        // Changed on the store object directly, so the screen can only learn it by loading from
        // the server.
        account.rights.right = true
        val screen = open(PermissionManagerActivity::class.java)
        // Switch states arrive asynchronously from the server's answer.
        awaitMain { screen.mBinding.dataAnlyze.isChecked }
        assertEquals(false, screen.mBinding.dataPush.isChecked)

        screen.mBinding.dataPush.isChecked = true
        toastShown("打开推送")
        assertTrue(account.rights.push)
        screen.mBinding.dataAnlyze.isChecked = false
        // Turning analysis off must leave push as it was.
        awaitMain { !account.rights.right }
        assertTrue(account.rights.push)
    }

    @Test
    fun theCurrentMembersOwnRightsAreShown() {
        val account = server.signedIn("13800000502")
        val member = server.store().addMember(account, "Kid").apply { rights.push = true }
        // Makes the new member current without going through home().
        SpUtils.saveMemberInfo(FamilyMembersDataBean(id = member.id, nickName = "Kid"))
        val screen = open(PermissionManagerActivity::class.java)

        awaitMain { screen.mBinding.dataPush.isChecked }
        screen.mBinding.dataPush.isChecked = false
        toastShown("关闭推送")
        assertEquals(false, member.rights.push)
        // The account's push was never set, so the write went to the member alone.
        assertEquals(false, account.rights.push)
    }
}
