/*
 * Drives the member screens against the stub store. MemberManagerActivity lists the account's
 * members, AddMemberActivity adds or edits one, and the list's edit mode deletes them. Each test
 * seeds the account and its members on the server, then opens the list and waits for the expected
 * row count. It then acts and checks both the member fields stored on the server and the list as
 * fetched again. In every test the first row is the account holder's nickname, so each row count
 * is one more than the members.
 */
package com.melrirex.medisana.account

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.members.ui.AddMemberActivity
import com.melrirex.medisana.members.ui.MemberManagerActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Add a member, edit a member, list and delete members (the Mine tab's "members" entry). */
@RunWith(RobolectricTestRunner::class)
class MemberTest {
    private val server: StubServer = TestServer.start()

    /**
     * RecyclerView makes no child views until it is measured and laid out. So the list is laid out
     * in a 1080x1920 area before each row's name is read, and only rows that fit in that area are
     * read.
     */
    private fun RecyclerView.names(): List<String> {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvMemberName).text.toString() }
    }

    /**
     * Waiting for exactly count rows also waits for the member list request to come back.
     */
    private fun manager(count: Int): MemberManagerActivity {
        val screen = open(MemberManagerActivity::class.java)
        awaitMain { screen.mBinding.membersRV.names().size == count }
        return screen
    }

    private fun AddMemberActivity.fill(nickName: String, birthday: String, sex: String, height: String) {
        mBinding.edNickName.setText(nickName)
        mBinding.edBirthdayName.text = birthday
        pickSex(sex)
        mBinding.edHigh.text = "$height cm"
    }

    @Test
    fun addedMemberIsStoredAndListed() {
        val account = server.signedIn("13800000301")
        val screen = manager(1)
        screen.mBinding.btnNext.performClick()
        // The form is opened with the intent the list screen started, so it gets the same extras
        // as in the app.
        val form = open(AddMemberActivity::class.java, shadowOf(screen).nextStartedActivity)
        assertEquals("添加成员", form.mBinding.topLL.tvTitle.text.toString())

        form.pickAvatar()
        form.fill("Grandma", "1950-02-03", "女", "158")
        form.mBinding.btnNext.performClick()

        awaitMain { form.isFinishing }
        val member = account.members.single()
        // The sex is chosen by its label and stored as a number; the label picked here becomes 2.
        assertEquals(listOf("Grandma", "1950-02-03", "158", 2), listOf(member.nickName, member.birthday, member.height, member.sex))
        server.assertServesTheUpload(member.headPic)
        // The list fetches its members again after the form finishes, and the new member follows
        // the account holder's row.
        awaitMain { screen.mBinding.membersRV.names() == listOf(account.nickName, "Grandma") }
    }

    @Test
    fun editedMemberIsUpdatedOnTheServer() {
        val account = server.signedIn("13800000302")
        val member = server.store().addMember(account, "Kid").apply { height = "120"; birthday = "2018-01-01"; sex = 1 }
        val screen = manager(2)
        // Row 1 is the seeded member, since row 0 is the account holder. Clicking its picture
        // starts the form in edit mode, which is marked by type 1.
        screen.mBinding.membersRV.getChildAt(1).findViewById<ImageView>(R.id.ivMemberPic).performClick()
        val intent: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(1, intent.getIntExtra("type", 0))
        val form = open(AddMemberActivity::class.java, intent)
        assertEquals("Kid", form.mBinding.edNickName.text.toString())
        assertEquals("120 cm", form.mBinding.edHigh.text.toString())

        form.mBinding.edNickName.setText("Junior")
        form.mBinding.btnNext.performClick()

        awaitMain { form.isFinishing }
        // Only the nickname was changed. The other seeded values must come back unchanged from the
        // round trip through the form.
        assertEquals(listOf("Junior", "2018-01-01", "120", 1), listOf(member.nickName, member.birthday, member.height, member.sex))
        awaitMain { screen.mBinding.membersRV.names() == listOf(account.nickName, "Junior") }
    }

    @Test
    fun deletedMemberLeavesTheListButTheCurrentOneCannotBeDeleted() {
        val account = server.signedIn("13800000303")
        val current = server.store().addMember(account, "Current")
        server.store().addMember(account, "Other")
        // Storing Current as the selected member on the device is what makes its delete button
        // refuse.
        SpUtils.put(Constants.FAMILYMEMBER, current.id)
        val screen = manager(3)
        screen.mBinding.edit.performClick()
        assertEquals("完成", screen.mBinding.edit.text.toString())

        // Row 1 is Current: the delete is refused with a toast.
        screen.mBinding.membersRV.getChildAt(1).findViewById<ImageView>(R.id.btnClose).performClick()
        assertEquals("当前用户正在使用中，如需删除请先切换用户", ShadowToast.getTextOfLatestToast())

        // Row 2 is Other. confirmDialog returns the confirmation message, and the deletion then
        // goes ahead.
        screen.mBinding.membersRV.getChildAt(2).findViewById<ImageView>(R.id.btnClose).performClick()
        assertEquals("是否确认删除此成员？", screen.confirmDialog())

        awaitMain { screen.mBinding.membersRV.names() == listOf(account.nickName, "Current") }
        assertEquals(listOf("Current"), account.members.map { it.nickName })
        // Deleting leaves edit mode, and exactly one delete request reached the server.
        assertEquals("编辑", screen.mBinding.edit.text.toString())
        assertTrue(server.requests("/api/user/user/familyMember/delete").size == 1)
    }
}
