package com.melrirex.medisana.devices

import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import stubserver.DevicesEndpoints
import stubserver.Store
import stubserver.StubServer
import java.util.concurrent.atomic.AtomicInteger

/** A logged-in session as LoginActivity leaves it, the holder (member "0") chosen as MainFragment saves it. */
object DevicesSession {
    private val phones = AtomicInteger()

    fun logIn(server: StubServer): Store.Account {
        val phone = "139%08d".format(phones.incrementAndGet())
        val account = server.store().addAccount(phone, "secret", true)
        SpUtils.put(Constants.AGREE_XIEYI, "1")
        SpUtils.put(Constants.USER_TOKEN, server.store().issueToken(account))
        SpUtils.saveUserInfo(UserBodyDataBean(phone = phone, userId = account.userId, isInfoComplete = true, token = account.token))
        SpUtils.saveMemberInfo(FamilyMembersDataBean(id = "0", height = "170", nickName = "holder"))
        return account
    }

    fun devices(server: StubServer): DevicesEndpoints.Data =
        server.store().part(DevicesEndpoints.Data::class.java) { DevicesEndpoints.Data() }
}
