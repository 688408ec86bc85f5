/*
 * Lets a user pick up to nine pictures, reorder or drag-delete them in a three-column grid, set an
 * examine date and time, and save them as a medical record (or update an existing one when started
 * with "isEdit"). Saving builds upPicList with one entry per grid item in grid order, and
 * startUploadPic uploads the local entries to OSS one at a time. Each "uploadsuccess" event
 * carries an index; it marks that entry uploaded, rewrites its path to the remote URL and calls
 * startUploadPic again. Once no entry is left to upload, the collected URLs go to
 * HealthViewModel.uploadCase or updateCase, and the result observers close the screen. needUpPos
 * and finishUpload carry the upload cursor between these calls.
 */
package com.melrirex.medisana.health.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.broadcast.BroadcastAction
import com.luck.picture.lib.broadcast.BroadcastManager
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.ScreenUtils
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityUploadMedicalRecordBinding
import com.melrirex.medisana.health.adapter.GridImageAdapter
import com.melrirex.medisana.health.adapter.UploadMedicalRecordAdapter
import com.melrirex.medisana.health.adapter.UploadMedicalRecordData
import com.melrirex.medisana.health.adapter.UploadPicAdapter
import com.melrirex.medisana.health.bean.UploadData
import com.melrirex.medisana.health.viewmodel.HealthViewModel
import com.melrirex.medisana.pictureselector.FullyGridLayoutManager
import com.melrirex.medisana.pictureselector.listener.DragListener
import com.melrirex.medisana.service.OssService
import com.melrirex.medisana.utils.GlideEngine
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UpdateCaseData
import com.qualatia.wldlibrary.bean.UploadCaseData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserCaseListData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.utils.FileUtils
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.UIDisplayer
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.UUID

/**
 * @des 上传病历
 */
class UploadMedicalRecordActivity :
    BaseActivity<ActivityUploadMedicalRecordBinding, HealthViewModel>() {


    /**
     * Existing case, parsed from the "toJson" extra in edit mode; its caseNo identifies the record
     * passed to updateCase.
     */
    var data: UserCaseListData.CaseDetailListData? = null
    lateinit var uploadMedicalRecordAdapter: UploadMedicalRecordAdapter
     /**
      * When equal to 1, both date pickers open at the birthday value instead of their default.
      */
     var type: Int? = null
    /**
     * Read from the required "isEdit" extra in onCreate; it chooses between updateCase and
     * uploadCase when uploading finishes.
     */
    private var isEdit: Boolean = false
    var nickName: String? = null
     var sex: Int = 0
      var id: String? = null
    var imgPath:String?=null
     var familyId: String? = null
     /**
      * Raw JSON of the case being edited, kept only for parsing into data.
      */
     var mJson: String? = null
      var birthday: String? = null
     var time: String? = null
     var isChange:Boolean=false
     /**
      * Index of the last local picture queued in the save loop; the upload events reset it to -1.
      */
     var currentPos: Int = -1
     /**
      * Scratch file name for the entry being built in the save loop; remote items reuse their
      * LocalMedia file name.
      */
     var picName: String?= null
     /**
      * Examine time sent with the case, as "yyyy-MM-dd HH:mm"; it is replaced only when the date
      * and time fields parse together.
      */
     var currentTime: String? = ""
     /**
      * Counts "uploadnofind" events since the last save.
      */
     var needUpSize: Int = 0
     /**
      * Upload cursor into upPicList: -1 means nothing left to upload, otherwise the index
      * startUploadPic checks next.
      */
     var needUpPos: Int = 0
     /**
      * Set by startUploadPic once the cursor runs past the last entry; it stops the scan loop and
      * triggers the case request.
      */
     var finishUpload = false



    lateinit var mAdapter: GridImageAdapter
    /**
     * Grid adapter whose data list is the live selection; reordering, drag-delete and
     * preview-delete all change it in place.
     */
    lateinit var mAdapters: UploadPicAdapter
   /**
    * Switches the drag-to-delete label between its idle and release-to-delete looks, and shows or
    * hides it.
    */
   private var mDragListener: DragListener? = null
    private var mPictureParameterStyle: PictureParameterStyle? = null
    /**
     * Set by getAnimationDuration when a drag is released; onChildDraw deletes the item only while
     * this is true.
     */
    private var isUpward = false
    /**
     * needScaleBig and needScaleSmall keep onChildDraw from repeating the 10% grow or shrink
     * animation on every frame of one drag.
     */
    private var needScaleSmall = true
    private var needScaleBig = true
    /**
     * Drives long-press dragging of grid cells; it is attached to uploadMedicalRecordRV in
     * onCreate.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null
    var userInfo: UserBodyDataBean? = null


    /**
     * 缓存多媒体选中数据
     */
    var mLocalMedias = ArrayList<LocalMedia>()

    /**
     * 病历数据
     */
    var uploadMedicalRecordBeans = ArrayList<UploadMedicalRecordData>()

    /**
     * 图片集合
     */
    var picList = ArrayList<String>()
    var upList = ArrayList<String>()
    /**
     * Indices in mLocalMedias of the pictures that still need uploading, rebuilt on each save.
     */
    var needUpList = ArrayList<Int>()

    /**
     *存储OSS上传路径
     */
    var upPicList = ArrayList<UploadData.UploadPicData>()

    /**
     * Uploads one file per asyncPutImage call; completion is reported through the LiveEventBus
     * keys observed in initLiveDataObserve.
     */
    private var mService: OssService? = null
    private var mUIDisplayer: UIDisplayer? = null





    /**
     * A stored family member value of "" falls back to "0". The upload service needs app config
     * info, and the `!!` throws if SpUtils has none.
     */
    override fun ActivityUploadMedicalRecordBinding.initView() {
        /**
         * 获取家庭成员信息
         */
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else "0"
        // The displayer wraps the header avatar, bar and name views so OssService can update them
        // while uploading.
        mUIDisplayer = UIDisplayer(
            mBinding.ivHead,
            mBinding.bar,
            mBinding.tvAlertDialogName,
            mActivity
        )
        mService = initOSS(
            SpUtils.getAppConfigInfo()!!.endpointUpload,
            SpUtils.getAppConfigInfo()!!.bucketName,
            mUIDisplayer!!
        )
    }


/**
 * 阿里云OSS上传
 */

    fun initOSS(endpoint: String, bucket: String, displayer: UIDisplayer): OssService {
        SpUtils.getAppConfigInfo()!!.endpointUpload
        val credentialProvider: OSSCredentialProvider = OSSAuthCredentialsProvider(
            URLConstant.BASE_URL + "api/common/file/ailiyunToken"
        )
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时，15秒
        conf.socketTimeout = 15 * 1000 // socket超时，15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数，5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数，2次
        // The client gets temporary credentials from the server token endpoint, with 15 s connect
        // and socket timeouts, at most 5 parallel requests and 2 retries per failed request.
        val oss: OSS = OSSClient(applicationContext, endpoint, credentialProvider, conf)
        OSSLog.enableLog()
        // Objects are later stored under the key environment + "/health/" + file name inside this
        // bucket.
        return OssService(oss, bucket, displayer)
    }








    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` makes the launching intent's extras mandatory; a launch without extras throws
        // here before any view is set up.
        isEdit=intent.extras!!.getBoolean("isEdit")
        // Listens for the picture preview's delete button so the grid can drop the same position;
        // onDestroy unregisters it.
        BroadcastManager.getInstance(mActivity).registerReceiver(
            broadcastReceiver,
            BroadcastAction.ACTION_DELETE_PREVIEW_POSITION
        )
        mBinding.topLL.tvTitle.text = "上传病历"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }

        /**
         * 保存图片
         */
        mBinding.topLL.tvSave.setOnClickListener {
            // The cast keeps the adapter's own list, so mLocalMedias and the grid share items and
            // later path rewrites show up in the grid.
            mLocalMedias = mAdapters.data as ArrayList<LocalMedia>
            if (mLocalMedias.size<=0){
                ToastUtil.showToast(mActivity, "请选择要上传的图片")
                return@setOnClickListener
            }else{
                showProgressDialog()
            }

            // Every list and the cursor are reset so a second press starts a fresh upload and
            // doesn't append to the previous attempt.
            upList.clear()
            picList.clear()
            needUpList.clear()
            upPicList.clear()
             needUpSize = 0
            needUpPos = -1
            finishUpload = false
            try {
                // Date text, a space, then time text; if the two don't parse as "yyyy-MM-dd
                // HH:mm", the parse throws and currentTime keeps its earlier value.
                val examine = mBinding.edSetDate.text.toString() + " " + mBinding.edSetTime.text.toString()
                SimpleDateFormat("yyyy-MM-dd HH:mm").parse(examine)
                currentTime = examine
            } catch (e: Exception) {
            }
            for (i in  0 ..(mLocalMedias.size - 1))  {
                var path: String
                // The picker runs with compression on, so the compressed file is preferred
                // whenever it exists.
                path = if (mLocalMedias[i].isCompressed) {
                    mLocalMedias[i].compressPath
                } else {
                    mLocalMedias[i].path
                }

                // Content URIs are turned into file paths because the uploader is given a path,
                // not a URI.
                if (path.contains("content://")) {
                    path = FileUtils.getFilePathByUri_BELOWAPI11(
                        Uri.parse(path),
                        mActivity
                    )
                }
                // Items that are already remote, such as URLs loaded in edit mode, are added with
                // isUpload true and their URL, so the upload scan skips them.
                if (path.contains("https://") || path.contains("http://")) {
                    picName = mLocalMedias[i].getFileName()
                    upPicList.add(UploadData.UploadPicData(path, picName, "", true))
                } else {
                    currentPos = i
                    // needUpPos is reset to -1 before each run, so the first local picture of
                    // this run becomes the starting index.
                    if (needUpPos == -1) {
                        needUpPos = i
                    }
                    needUpList.add(i)
                    // A random UUID plus the current millis gives each upload its own object name,
                    // so two pictures never share a key.
                    picName = UUID.randomUUID().toString() + "-" + System.currentTimeMillis() + ".png"
                    upPicList.add(
                        UploadData.UploadPicData(
                            path,
                            picName,
                            mLocalMedias[i].getFileName(),
                            false
                        )
                    )
                }
            }
            // Example: grid [remote, local, local] gives needUpPos 1, so only entries 1 and 2 are
            // uploaded, in that order.
            startUploadPic(upPicList)
        }

        // Three columns with 8 dp spacing; the adapter takes mLocalMedias as its initial data.
        val manager = FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false)
        mBinding.uploadMedicalRecordRV.setLayoutManager(manager)
        mBinding. uploadMedicalRecordRV.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(mActivity, 8f),
                false
            )
        )
        mAdapters = UploadPicAdapter(R.layout.gv_filter_image, mLocalMedias)
        mBinding.uploadMedicalRecordRV. setAdapter(mAdapters)
        //设置选择图片最大张数
        mAdapters.setSelectMax(9)
        // Tapping a cell opens a video, audio or image preview for that item; image preview gets
        // the whole list so it can page from position i.
        mAdapters.setOnItemClickListener { adapter, view, i ->
            mLocalMedias = mAdapters.data as ArrayList<LocalMedia>
            val selectList: List<LocalMedia> = mLocalMedias
            if (selectList.size > 0) {
                val media = selectList[i]
                val mimeType: Int = PictureMimeType.getMimeType(media.mimeType)
                when (mimeType) {
                    PictureConfig.TYPE_VIDEO ->                         // 预览视频
                        PictureSelector.create(mActivity)
                            .themeStyle(R.style.picture_default_style)
                            .setPictureStyle(defaultStyle)
                            .externalPictureVideo(
                                if (TextUtils.isEmpty(
                                        media.androidQToPath
                                    )
                                ) media.path else media.androidQToPath
                            )
                    PictureConfig.TYPE_AUDIO ->                         // 预览音频
                        PictureSelector.create(mActivity)
                            .externalPictureAudio(if (PictureMimeType.isContent(media.path)) media.androidQToPath else media.path)
                    else -> {
                        val animationStyle = PictureWindowAnimationStyle()
                        animationStyle.activityPreviewEnterAnimation = R.anim.activity_anim_in
                        animationStyle.activityPreviewExitAnimation = R.anim.activity_anim_out2

                        // 图片预览
                  PictureSelector.create(mActivity).themeStyle(R.style.picture_default_style)
                            .setPictureStyle(defaultStyle)
                            .setPictureWindowAnimationStyle(animationStyle)
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(i, selectList)
                    }
                }
            }
        }
// 添加item监听
        mAdapters.setOnAddPicClickListener(object : UploadPicAdapter.onAddPicClickListeners {
            // The picker is seeded with the current adapter data as its selection, so its result
            // replaces the whole grid list in onActivityResult.
            override fun onAddPicClick() {
                val animationStyle = PictureWindowAnimationStyle()
                animationStyle.activityPreviewEnterAnimation = R.anim.activity_anim_in
                animationStyle.activityPreviewExitAnimation = R.anim.activity_anim_out2
                PictureSelector.create(mActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setPictureStyle(defaultStyle)
                    .setPictureWindowAnimationStyle(animationStyle)
                    .isWeChatStyle(false)
                    .isUseCustomCamera(false)
                    .setLanguage(-1)
                    .isPageStrategy(false)
                    .setRecyclerAnimationMode(1)
                    .isWithVideoImage(true)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .maxVideoSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .isAndroidQTransform(true)
                    .setRequestedOrientation(-1)
                    .isOriginalImageControl(false)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isEnablePreviewAudio(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isEnableCrop(false)
                    .isCompress(true)
                    .synOrAsy(false)
                    .withAspectRatio(0, 0)
                    .hideBottomControls(false)
                    .isGif(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .isOpenClickSound(false)
                    .selectionData(mAdapters.getData()) //已选择的图片集合
                    .cutOutQuality(90)   //裁剪输出质量
                    .minimumCompressSize(100) // 此功能用来判断选择的图片大小是否超过100kb，超过进行压缩处理
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        })
        // Holds only UI state: the delete label's text and icon, and its fade-in or fade-out when
        // a drag starts or ends.
        mDragListener = object : DragListener() {
            override fun deleteState(isDelete: Boolean) {
                if (isDelete) {
                    mBinding.tvDeleteText.text = getString(R.string.app_let_go_drag_delete)
                    mBinding.tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        R.mipmap.ic_let_go_delete,
                        0,
                        0
                    )
                } else {
                    mBinding.tvDeleteText.text = getString(R.string.app_drag_delete)
                    mBinding.tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        R.drawable.picture_icon_delete,
                        0,
                        0
                    )
                }
            }

            override fun dragState(isStart: Boolean) {
                val tvDeleteText: View = mBinding.tvDeleteText
                val visibility = tvDeleteText.visibility
                if (isStart) {
                    // The visibility check keeps repeated dragState calls from replaying the fade
                    // animation.
                    if (visibility == View.GONE) {
                        tvDeleteText.animate().alpha(1f).setDuration(300)
                            .setInterpolator(AccelerateInterpolator())
                        tvDeleteText.visibility = View.VISIBLE
                    }
                } else {
                    if (visibility == View.VISIBLE) {
                        tvDeleteText.animate().alpha(0f).setDuration(300)
                            .setInterpolator(AccelerateInterpolator())
                        tvDeleteText.visibility = View.GONE
                    }
                }
            }
        }
        mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Cells of type TYPE_CAMERA (the add button) get no movement flags. Other cells
                // may be dragged in all four directions and never swiped, and each new drag
                // re-arms the scale flags.
                val itemViewType = viewHolder.itemViewType
                //如果是最后一个添加按钮，不可进行拖拽和滑动
                if (itemViewType != PictureConfig.TYPE_CAMERA) {
                    needScaleBig = true
                    needScaleSmall = true

                    viewHolder.itemView.alpha = 0.7f
                    val dragFlags =
                        ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
                    return makeMovementFlags(dragFlags, 0)
                }
                return 0
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                try {
                    // Moving by swapping neighbours shifts the others by one; from 0 to 2 swaps
                    // (0,1) then (1,2), so the first item lands third.
                    val fromPosition = viewHolder.adapterPosition
                    val toPosition = target.adapterPosition
                    // Moves onto the add button are ignored, so it stays last; the return value is
                    // true either way.
                    if (target.itemViewType != PictureConfig.TYPE_CAMERA) {
                        if (fromPosition < toPosition) {
                            for (i in fromPosition until toPosition) {
                                Collections.swap(mAdapters!!.data, i, i + 1)
                            }
                        } else {
                            for (i in fromPosition downTo toPosition + 1) {
                                Collections.swap(mAdapters!!.data, i, i - 1)
                            }
                        }
                        mAdapters!!.notifyItemMoved(fromPosition, toPosition)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // Frames for the add button are not drawn here, so it never scales or moves.
                if (viewHolder.itemViewType != PictureConfig.TYPE_CAMERA) {
                    if (mDragListener == null) return
                    // The first frame of a drag enlarges the cell by 10% and clears both flags, so
                    // this block runs once per drag.
                    if (needScaleBig) {
                        //拖动时放大item
                        viewHolder.itemView.animate().scaleXBy(0.1f).scaleYBy(0.1f)
                            .setDuration(100)
                        needScaleBig = false
                        needScaleSmall = false

                        Log.e("scaleXBy", "333333")
                    }
                    // SH is only logged; the delete decision compares dY with one cell height
                    // (RY).
                    val SH = recyclerView.height + mBinding.tvDeleteText.height
                    val RY = viewHolder.itemView.height
                    Log.e(
                        "mDragListener",
                        "recyclerView.height:" + recyclerView.height + " mBinding.tvDeleteText:" + mBinding.tvDeleteText.height + " tvDeleteText.bottom" + mBinding.tvDeleteText.bottom + " tvDeleteText.top" + mBinding.tvDeleteText.top + " "

                    )

                    Log.e("mDragListener", "SH:$SH RY:$RY DY:$dY")
                    // Dragging down by at least one cell height arms deletion. The item is removed
                    // only after release, once getAnimationDuration has set isUpward, and it is
                    // hidden first so it doesn't flash back into place.
                    if (dY >= RY) {
                        mDragListener!!.deleteState(true)
                        if (isUpward) {
                            //拖动删除item
                            viewHolder.itemView.visibility = View.INVISIBLE
                            mAdapters!!.delete(viewHolder.adapterPosition)
                            resetState()
                            return
                        }
                    } else {
                        // Moving back above the threshold shrinks the cell again once, through
                        // needScaleSmall, and restores the delete label's idle look.
                        if (View.INVISIBLE == viewHolder.itemView.visibility) {
                            //隐藏拖拽删除
                            mDragListener!!.dragState(false)
                        }
                        if (needScaleSmall) {
                            viewHolder.itemView.animate().scaleXBy(-0.1f).scaleYBy(-0.1f)
                                .setDuration(100)
                            needScaleSmall = false
                        }
                        mDragListener!!.deleteState(false)
                    }
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            // With no selected holder the state counts as the add button, so neither the delete
            // label nor the super call runs.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // 没有选中项时按添加按钮处理
                val itemViewType = viewHolder?.itemViewType ?: PictureConfig.TYPE_CAMERA
                if (itemViewType != PictureConfig.TYPE_CAMERA) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                        if (mDragListener != null) {
                            //拖动时，显示拖拽删除
                            mDragListener!!.dragState(true)
                        }
                    }
                    super.onSelectedChanged(viewHolder, actionState)
                }
            }

            // After a drag ends the full opacity is restored and the whole grid is refreshed, so
            // cell contents match the reordered list.
            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                if (viewHolder.itemViewType != PictureConfig.TYPE_CAMERA) {
                    //拖动后重置状态
                    viewHolder.itemView.alpha = 1f
                    super.clearView(recyclerView, viewHolder)
                    mAdapters!!.notifyDataSetChanged()
                    resetState()
                }
            }

            // ItemTouchHelper asks for this duration when the user lets go, so it serves as the
            // release signal: it arms the shrink-back and the delayed delete in onChildDraw.
            override fun getAnimationDuration(
                recyclerView: RecyclerView,
                animationType: Int,
                animateDx: Float,
                animateDy: Float
            ): Long {
                needScaleSmall = true
                isUpward = true
                return super.getAnimationDuration(
                    recyclerView,
                    animationType,
                    animateDx,
                    animateDy
                )
            }
        })
        mItemTouchHelper!!.attachToRecyclerView(mBinding.uploadMedicalRecordRV)

        // The date picker offers 60 years; the confirmed date is written as "yyyy-MM-dd" and the
        // text turns dark to show a value is set.
        mBinding.edSetDate.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            //设置上下年分限制
            dialog.setYearLimt(60)
            dialog.setIsLimt(false)
//设置标题
            dialog.setTitle("选择日期")
            //设置类型
            dialog.setType(DateType.TYPE_YMD)
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd")
            if (type != null && type == 1) {
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(birthday, "yyyy-MM-dd"))
            }
            dialog.setOnChangeLisener { date -> }
            //设置选择回调
            dialog.setOnSureLisener { date ->
                System.currentTimeMillis()
                val format =
                    SimpleDateFormat("yyyy-MM-dd")
                date.getTime()

                mBinding.edSetDate.text = format.format(date)
                mBinding.edSetDate.setTextColor(Color.parseColor("#333333"))
            }
            dialog.show()
        }
        // The time picker writes "HH:mm"; on save it is joined with the date field to form
        // currentTime.
        mBinding.edSetTime.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            //设置上下年分限制
            dialog.setYearLimt(60)
//设置标题
            dialog.setTitle("选择时间")
            //设置类型
            dialog.setType(DateType.TYPE_HM)
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("HH:mm")
            if (type != null && type == 1) {
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(birthday, "HH:mm"))
            }

            //设置选择回调
            dialog.setOnSureLisener { date ->

                val format =
                    SimpleDateFormat("HH:mm")
                mBinding.edSetTime.text = format.format(date)
                mBinding.edSetTime.setTextColor(Color.parseColor("#333333"))
            }
            dialog.show()
        }


            // Restores the selection saved by onSaveInstanceState under "selectorList", so a
            // recreated activity keeps its pictures.
            if (savedInstanceState?.getParcelableArrayList<LocalMedia>("selectorList")!=null){
                mAdapters.setNewData(savedInstanceState.getParcelableArrayList("selectorList"))
                mAdapters.notifyDataSetChanged()

            }
        // Edit mode shows only the existing remote URLs, each as a LocalMedia with an empty file
        // name, so saving treats them as already uploaded.
        if (isEdit){
            mJson = intent.extras!!.getString("toJson")
            currentTime=intent.extras!!.getString("time")
            data=GsonUtils.fromJson(mJson,UserCaseListData.CaseDetailListData::class.java)

            for (urls in data!!.caseUrlList!!){
                if (urls.contains("https://") || urls.contains("http://")){
                    val media=LocalMedia()
                    media.path=urls
                    media.setFileName("")
                    mLocalMedias.add(media)
                }

            }
            mAdapters.setNewData(mLocalMedias)
            mAdapters.notifyDataSetChanged()

            // The stored time is split back into the date and time fields so a save without
            // changes keeps the same examine time.
            if (currentTime!=""){
                val date=TimeUtil(mActivity).getTimeByDataStr(currentTime, "yyyy-MM-dd HH:mm")
                mBinding.edSetDate.text= TimeUtil.getTimeByTimeMillisTwo(
                    date,
                    "yyyy-MM-dd"
                )
                mBinding.edSetTime.text= TimeUtil.getTimeByTimeMillisTwo(
                    date,
                    "HH:mm"
                )
            }

        }
    }

//把我们的数据集合进行保存
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is stored for an empty grid, so the restore check in onCreate finds no list.
        if (mAdapters.getData() != null && mAdapters.getData().size > 0) {
            outState.putParcelableArrayList(
                "selectorList",
                mAdapters.getData() as java.util.ArrayList<out Parcelable?>?
            )
        }
    }


    /**
     * Called after a drag-delete and in clearView, so the next drag starts with the label hidden
     * and deletion disarmed.
     */
    private fun resetState() {
        if (mDragListener != null) {
            mDragListener!!.deleteState(false)
            mDragListener!!.dragState(false)
        }
        isUpward = false
    }



    /**
     * Each read builds a new style object with a white status, title and navigation bar, black
     * title text and orange accents; the picker and preview both use it.
     */
    private val defaultStyle: PictureParameterStyle
        private get() {
            val mPictureParameterStyle =
                PictureParameterStyle()
            mPictureParameterStyle.isChangeStatusBarFontColor =
                true
            mPictureParameterStyle.isOpenCompletedNumStyle = false
            mPictureParameterStyle.isOpenCheckNumStyle = false
            mPictureParameterStyle.pictureStatusBarColor =
                Color.parseColor("#ffffff")
            mPictureParameterStyle.pictureTitleBarBackgroundColor =
                Color.parseColor("#ffffff")
            mPictureParameterStyle.pictureContainerBackgroundColor =
                ContextCompat.getColor(
                    mActivity,
                    R.color.picture_color_white
                )
            mPictureParameterStyle.pictureTitleUpResId =
                R.drawable.picture_icon_arrow_up
            mPictureParameterStyle.pictureTitleDownResId =
                R.drawable.picture_icon_arrow_down
            mPictureParameterStyle.pictureFolderCheckedDotStyle =
                R.drawable.picture_orange_oval
            mPictureParameterStyle.pictureLeftBackIcon =
                R.mipmap.icon_back_img
            mPictureParameterStyle.pictureTitleTextColor =
                ContextCompat.getColor(mActivity, R.color.black)
            mPictureParameterStyle.pictureCancelTextColor =
                ContextCompat.getColor(mActivity, R.color.black)
            mPictureParameterStyle.pictureAlbumStyle =
                R.drawable.picture_new_item_select_bg
            mPictureParameterStyle.pictureCheckedStyle =
                R.drawable.picture_checkbox_selector
            mPictureParameterStyle.pictureBottomBgColor =
                ContextCompat.getColor(mActivity, R.color.white)
            mPictureParameterStyle.pictureCheckNumBgStyle =
                R.drawable.picture_num_oval
            mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(
                mActivity,
                R.color.picture_color_fa632d
            )
            mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(
                mActivity,
                R.color.picture_color_white
            )
            mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(
                mActivity,
                R.color.picture_color_fa632d
            )
            mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(
                mActivity,
                R.color.picture_color_white
            )
            mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(
                mActivity,
                R.color.picture_color_white
            )
            mPictureParameterStyle.pictureExternalPreviewDeleteStyle =
                R.drawable.picture_icon_black_delete
            mPictureParameterStyle.pictureOriginalControlStyle =
                R.drawable.picture_original_wechat_checkbox
            mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(
                mActivity,
                R.color.white
            )
            mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete =
                true
            mPictureParameterStyle.pictureNavBarColor =
                Color.parseColor("#ffffff")
            return mPictureParameterStyle
        }


    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Only the preview-delete action is handled; the removed position matches the grid
            // because the preview was opened with the same list order.
            if (TextUtils.isEmpty(action)) {
                return
            }
            if (BroadcastAction.ACTION_DELETE_PREVIEW_POSITION == action) {
                // 外部预览删除按钮回调
                val extras = intent.extras
                if (extras != null) {
                    val position = extras.getInt(PictureConfig.EXTRA_PREVIEW_DELETE_POSITION)
                    // 这里可以用来刷新删除后的数据
                    mAdapters.remove(position)
                    mAdapters.notifyItemRemoved(position)
                }
            }
        }
    }

    /**
     * Copies srcPath into the DCIM folder under a time-stamped name, asks the media scanner to
     * index it, then starts an upload of the copy. It returns the new path, or "" when the copy
     * fails.
     */
    private fun saveToAlbum(context: Context, srcPath: String): String {
        // 指定目录
        val dcimPath = PathUtils.getExternalDcimPath()
        val f = File(dcimPath, "content_" + System.currentTimeMillis() + ".png")
        // 目标文件与原文件路径不一样
        val success =
            com.blankj.utilcode.util.FileUtils.copy(srcPath, f.absolutePath)
        return if (success) {
            //通知系统刷新相册
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + f.absolutePath)
                )
            )
            ToastUtil.showToast(context, "图片保存到相册成功")
            val pathObject = f.absolutePath

            picName =
                "testpic.png"
            mService!!.asyncPutImage(
                SpUtils.getAppConfigInfo()!!.environment + "/health/" + picName,
                pathObject,
                currentPos,
                picName
            )
            pathObject
        } else {
            ToastUtil.showToast(context, "图片保存到相册失败")
            ""
        }
    }

    /**
     * 上传多图片
     */
    fun startUploadPic(upPicList: ArrayList<UploadData.UploadPicData>) {
        // Scans forward from needUpPos past entries already marked uploaded. It stops at the first
        // pending entry, or sets finishUpload once the index passes the last entry. A cursor of -1
        // also counts as done.
        while (!finishUpload) {
            if (needUpPos == -1) {
                finishUpload = true
                break
            }
            val isUpload = upPicList[needUpPos].isUpload
            if (isUpload!!) {
                // Example with three entries where 0 and 1 are uploaded and 2 is not: the cursor
                // moves 0, 1, 2 and stops at 2; if entry 2 is also uploaded, ++ gives 3 > 2 and
                // the scan finishes.
                if (++needUpPos > upPicList.size - 1) {
                    finishUpload = true
                    break
                }
            } else {
                break
            }
        }
        if (finishUpload) {
          // By now every path is a remote URL: remote items kept theirs, and local ones were
          // rewritten by the "uploadsuccess" observer.
          if (isEdit){
              var updateCaseData=UpdateCaseData()
              for (data in upPicList!!) {
                  val path: String = data.path!!
                  picList.add(path)
              }
              updateCaseData.caseUrlList = picList
              updateCaseData.caseNo =data!!.caseNo
              updateCaseData.familyId = familyId
              updateCaseData.examineTime=currentTime
              mViewModel.updateCase(mActivity,updateCaseData)
          } else {
              //所有图片上传完成
              var uploadCaseData=UploadCaseData()
              for (data in upPicList!!) {
                  val path: String = data.path!!
                  picList.add(path)
              }
              uploadCaseData.caseUrlList = picList
              uploadCaseData.familyId = familyId
              uploadCaseData.examineTime=currentTime
            mViewModel.uploadCase(mActivity,uploadCaseData)
          }
        } else {
            // Only one file is in flight at a time; the next call comes from the success observer,
            // which passes back needUpPos as the index.
            mService!!.asyncPutImage(
                SpUtils.getAppConfigInfo()!!.environment + "/health/" + upPicList!![needUpPos].name,
                upPicList[needUpPos].path, needUpPos, upPicList[needUpPos].name
            )
        }
    }
    /**
     * 上传异常对话框
     */
    private fun showFailureDialog(msg: String) {
        // The dialog can't be dismissed by tapping outside; its confirm button clears the cursor,
        // so the next save starts a fresh scan.
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.get_window_dialog)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener_2(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val messageView =
                        holder.getView<View>(R.id.tv_alert_dialog_message)
                    (messageView as TextView).text = msg
                    holder.setOnClickListener(
                        R.id.tv_alert_dialog_yes
                    ) {
                        needUpPos = -1
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful gallery pick changes the grid; the returned list becomes both
        // mLocalMedias and the adapter data.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频、音频选择结果回调
                var selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>

                mLocalMedias=selectList
                mAdapters.setNewData(selectList)
                mAdapters.notifyDataSetChanged()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered with the same action used to register it in onCreate.
        mLocalMedias.clear()
        BroadcastManager.getInstance(mActivity)
            .unregisterReceiver(
                broadcastReceiver,
                BroadcastAction.ACTION_DELETE_PREVIEW_POSITION
            )
    }



    override fun initLiveDataObserve() {
        // The index sent with the event addresses the same item in upPicList and mLocalMedias, so
        // both get the remote URL endpointManager/environment/health/name before the scan
        // continues.
        LiveEventBus.get("uploadsuccess", Int::class.java)
            .observe(mActivity, Observer<Int> {
                upPicList[it!!].isUpload=true
                val realPath =
                   SpUtils.getAppConfigInfo()!!.endpointManager+"/"+ SpUtils.getAppConfigInfo()!!.environment + "/health/"
                mLocalMedias[it].path =
                    realPath + upPicList[it].name!!
                mLocalMedias[it].setCompressPath(
                    realPath + upPicList[it].name!!)
                upPicList[it].path=realPath + upPicList[it].name!!

                startUploadPic(upPicList)
            })
        // Clears the cursor and counts the event; entries at that index are removed from picList
        // and upList only when the index is in range.
        LiveEventBus.get("uploadnofind", Int::class.java)
            .observe(mActivity, Observer {
                needUpPos = -1
                needUpSize++
                currentPos = -1
                if (it in picList.indices) picList.remove(picList[it])
                if (it in upList.indices) upList.remove(upList[it])
            })
        // Drops the lists and the cursor, hides the progress dialog and tells the user to check
        // the network and save again.
        LiveEventBus.get("uploadfailure", Int::class.java)
            .observe(mActivity, Observer {
                needUpPos = -1
                currentPos = -1
                picList.clear()
                upList.clear()
                dismissProgressDialog()
                showFailureDialog("上传失败，请检测网络是否正常并重新上传")
            })
        // Refreshes the header with the updated member's name, sex suffix and round avatar; a sex
        // value other than 0, 1 or 2 leaves the old suffix.
        LiveEventBus.get(EventBusConstants.UPDATE, FamilyMembersDataBean::class.java)
            .observe(mActivity, Observer {
                mBinding.tvAlertDialogName.text=it.nickName
                when(it.sex){
                    0->
                        mBinding.tvAlertDialogSex.text="｜"
                    1->
                        mBinding.tvAlertDialogSex.text="｜男"
                    2->
                        mBinding.tvAlertDialogSex.text="｜女"
                }

                GlideImageLoadUtils.displayRoundImage(
                    mActivity,
                    it.headPic,
                    mBinding.ivHead,
                    R.mipmap.img_default_head
                )
            })
        // Both case requests end the same way: toast the server message, post true to the medical
        // record refresh key so other screens reload, and close this screen.
        mViewModel.mUpCaseData.observe(this, Observer {
            ToastUtil.showToast(mActivity, it)
            dismissProgressDialog()
            LiveEventBus.get<Boolean>(Constants.medicalRecordREFLASHS).post(true)
            this.finish()
        })

        mViewModel.mUpdateCaseData.observe(this, Observer {
            ToastUtil.showToast(mActivity, it)
            dismissProgressDialog()
            LiveEventBus.get<Boolean>(Constants.medicalRecordREFLASHS).post(true)
            this.finish()
        })

        // Each returned member becomes a grid item whose path is the head picture URL and whose
        // file name is the nickname; an empty result leaves the grid as it is.
        mViewModel.familyMemberData.observe(this, Observer {
            if (it.isNotEmpty()){

                for (urls in it!!){
                    val media=LocalMedia()
                    media.path=urls.headPic
                    media.setFileName(urls.nickName)
                    mLocalMedias.add(media)
                    picList.add(urls.headPic)

                }
                mAdapters.setNewData(mLocalMedias)
                mAdapters.notifyDataSetChanged()

            }

        })



        // A failure shows the view model's message for 2 seconds; all three states manage the same
        // progress dialog the save button opens.
        mViewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> showProgressDialog()
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        })
    }

    override fun initRequestData() {
        // Fills the header from the stored member info before any UPDATE event arrives; the `!!`
        // requires that info to be stored.
        val memberInfo =SpUtils.getMemberInfo()!!
        mBinding.tvAlertDialogName.text=memberInfo.nickName
        when(memberInfo.sex){
            0->
                mBinding.tvAlertDialogSex.text="｜"
            1->
                mBinding.tvAlertDialogSex.text="｜男"
            2->
                mBinding.tvAlertDialogSex.text="｜女"
        }

        GlideImageLoadUtils.displayRoundImage(
            mActivity,
            memberInfo.headPic,
            mBinding.ivHead,
            R.mipmap.img_default_head
        )
    }

}
