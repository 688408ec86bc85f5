/*
 * Lets the user switch two family rights settings for the stored member, data analysis and push,
 * and keeps each switch in step with the server record. The view model's loaded rights record sets
 * both switches. A user toggle sends an update carrying both switch states and marks which switch
 * is pending. The success observer clears that mark and, for push, binds or removes the push
 * alias, while a failed load state flips the pending switch back. The current* fields hold what
 * each switch should show, so code that updates them before setting a switch causes no new
 * request.
 */
package com.melrirex.medisana.permission.ui

import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.melrirex.medisana.databinding.ActivityPermissionManangerBinding
import com.melrirex.medisana.jpush.TagAliasOperatorHelper
import com.melrirex.medisana.permission.viewmodel.PermissionManagerViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle

class PermissionManagerActivity :
    BaseActivity<ActivityPermissionManangerBinding, PermissionManagerViewModel>() {


    var userInfo: UserBodyDataBean? = null


    /**
     * Reads the stored user, wires the title and back button, requests the rights record for the
     * stored member id, and installs the two toggle listeners.
     */
    override fun ActivityPermissionManangerBinding.initView() {
        userInfo = SpUtils.getUserInfoData()
        mBinding.topLL.tvTitle.text = "权限管理"


        mBinding.topLL.tpocBackLlayout.setOnClickListener {

            this@PermissionManagerActivity.finish()
        }
        mBinding.analyseCL.setOnClickListener { }

        // A missing stored member throws here, before any request is made.
        val memberInfo = SpUtils.getMemberInfo()!!
        mViewModel.getFamilyRightsManagement(mActivity, memberInfo.id)

        mBinding.dataAnlyze.setOnCheckedChangeListener { view, isChecked ->
            if (currentRights != isChecked) {
                currentRights = isChecked
                isRights = true
                // The rights record's id names the record to update; without a loaded record the
                // toggle is undone.
                val mFamilyRightsData = mViewModel.mFamilyRightsData.value ?: run {
                    isRights = false
                    // The tracked state is reset before the switch is flipped back, so this
                    // listener does not treat the undo as a new toggle.
                    currentRights = !isChecked
                    view.isChecked = !isChecked
                    return@setOnCheckedChangeListener
                }

                // Both switch states are sent, so the record is written whole; for example,
                // turning analysis on while push is off sends true, false.
                mViewModel.updateFamilyRightsManagement(
                    mActivity,
                    mFamilyRightsData.id.toString(),
                    mBinding.dataAnlyze.isChecked,
                    mBinding.dataPush.isChecked
                )
            }

        }
        // Mirrors the analysis listener for push, with isPush marking the pending request.
        mBinding.dataPush.setOnCheckedChangeListener { view, isChecked ->
            if (currentPush != isChecked) {
                currentPush = isChecked
                isPush = true
                val mFamilyRightsData = mViewModel.mFamilyRightsData.value ?: run {
                    isPush = false
                    currentPush = !isChecked
                    view.isChecked = !isChecked
                    return@setOnCheckedChangeListener
                }

                mViewModel.updateFamilyRightsManagement(
                    mActivity,
                    mFamilyRightsData.id.toString(),
                    mBinding.dataAnlyze.isChecked,
                    mBinding.dataPush.isChecked
                )
            }


        }

    }


    /**
     * isPush and isRights mark which switch has an update in flight, and currentPush and
     * currentRights hold the state each switch is expected to show; the code here only assigns
     * them non-null values, so the !! reads below hold.
     */
    var isPush: Boolean? = false
    var isRights: Boolean? = false
    var currentPush: Boolean? = false
    var currentRights: Boolean? = false

    override fun initLiveDataObserve() {
        // A success does not say which switch it answers; the isPush and isRights flags decide
        // what to settle.
        mViewModel.mUpdateSuccessData.observe(this, Observer {

            if (isPush!!) {
                isPush = false
                // Records the confirmed state so later toggles compare against it.
                currentPush = mBinding.dataPush.isChecked
                if (mBinding.dataPush.isChecked) {

                    ToastUtil.showToast(mActivity, "打开推送")
                    // Bind the push alias to the user's phone once push is enabled
                    postDelayedOnLifecycle(500) {
                        val mAlias: TagAliasOperatorHelper.TagAliasBean?
                        mAlias = TagAliasOperatorHelper.TagAliasBean()
                        val userInfoData = SpUtils.getUserInfoData()
                        // Requires a stored user, whose phone number becomes the alias.
                        mAlias.alias = userInfoData!!.phone
                        mAlias.action = TagAliasOperatorHelper.ACTION_SET
                        mAlias.isAliasAction = true
                        TagAliasOperatorHelper.getInstance().handleAction(
                            applicationContext,
                            TagAliasOperatorHelper.sequence,
                            mAlias
                        )
                        // Enabling also sets the alias through JPushInterface directly with
                        // sequence 1, while the disable path uses only the helper.
                        JPushInterface.setAlias(mActivity, 1, mAlias.alias);
                    }
                } else {
                    // Remove the push alias once push is disabled
                    postDelayedOnLifecycle(500) {
                        val mAlias: TagAliasOperatorHelper.TagAliasBean?
                        mAlias = TagAliasOperatorHelper.TagAliasBean()
                        val userInfoData = SpUtils.getUserInfoData()
                        mAlias.alias = userInfoData!!.phone
                        mAlias.action = TagAliasOperatorHelper.ACTION_DELETE
                        mAlias.isAliasAction = true
                        TagAliasOperatorHelper.getInstance().handleAction(
                            mActivity,
                            TagAliasOperatorHelper.sequence,
                            mAlias
                        )
                    }
                    // This toast shows at once, before the delayed alias removal runs.
                    ToastUtil.showToast(mActivity, "关闭推送")

                }

            }
            if (isRights!!) {
                isRights = false
                currentRights = mBinding.dataAnlyze.isChecked
            }

        })
        mViewModel.mFamilyRightsData.observe(this, Observer {
            // Tracked states are set before the switches, so the change listeners see no
            // difference and send no update; a null isPush or isRight in the record throws.
            currentPush = it.isPush!!
            currentRights = it.isRight!!
            mBinding.dataPush.isChecked = it.isPush!!
            mBinding.dataAnlyze.isChecked = it.isRight!!

        })


        mViewModel.loadState.observe(this, Observer {
            when (it) {

                is LoadState.Loading -> {

                    this@PermissionManagerActivity.showProgressDialog()

                }

                is LoadState.Success -> {

                    dismissProgressDialog()

                }

                is LoadState.Fail -> {
                    dismissProgressDialog()
                    // A failure undoes whichever switch was pending: for example, push just turned
                    // on sets currentPush to false and then switches off, and the listener, seeing
                    // equal values, stays quiet.
                    if (isRights!!) {
                        isRights = false
                        currentRights = !mBinding.dataAnlyze.isChecked
                        mBinding.dataAnlyze.isChecked = currentRights!!
                    }
                    if (isPush!!) {
                        isPush = false
                        currentPush = !mBinding.dataPush.isChecked
                        mBinding.dataPush.isChecked = currentPush!!
                    }

                    // A failed initial load also reaches here, and with no flag set only the
                    // message is shown.
                    ToastUtil.showToast(this@PermissionManagerActivity, it.msg, 2000)

                }

            }
        })


    }

    override fun initRequestData() {
        // The push observers read the stored user again when they run, not this field.
        userInfo = SpUtils.getUserInfoData()
    }

}
