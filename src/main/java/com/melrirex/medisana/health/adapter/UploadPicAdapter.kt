/*
 * Shows picked media as draggable thumbnails and appends an add tile while fewer than selectMax
 * items are held. getItemCount and getItemViewType place that tile at position data.size. convert
 * binds it as the add button, or binds a thumbnail with a delete icon and a duration badge. The
 * delete icon and delete both remove from data in place and notify the change.
 */
package com.melrirex.medisana.health.adapter

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DateUtils
import com.luck.picture.lib.widget.SquareRelativeLayout
import com.melrirex.medisana.R
import com.melrirex.medisana.pictureselector.listener.OnItemLongClickListener
import com.melrirex.medisana.widget.RoundImageView

class UploadPicAdapter(layoutResId: Int, data: List<LocalMedia>?) :
    BaseItemDraggableAdapter<LocalMedia, BaseViewHolder>(layoutResId, data as MutableList<LocalMedia>?) {
    private var mItemLongClickListener: OnItemLongClickListener? = null
    val TYPE_CAMERA = 1
    val TYPE_PICTURE = 2
    private var selectMax = 9

    fun setItemLongClickListeners(l: OnItemLongClickListener?) {
        mItemLongClickListener = l
    }

    var mOnAddPicClickListener: onAddPicClickListeners? = null

    fun setOnAddPicClickListener(listener: onAddPicClickListeners) {
        mOnAddPicClickListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: LocalMedia?) {
        val img = helper!!.getView<RoundImageView>(R.id.fiv)
        val iv_del = helper.getView<ImageView>(R.id.iv_del)
        val contentContainer = helper.getView<SquareRelativeLayout>(R.id.picItem)
        val tv_duration = helper.getView<TextView>(R.id.tv_duration)
        // The add tile is chosen by view type from adapterPosition. Its click goes to
        // mOnAddPicClickListener, and its delete icon is hidden but still takes space.
        if (getItemViewType(helper.adapterPosition) == TYPE_CAMERA) {
            img.setImageResource(R.mipmap.ic_add_pic)
            img.setOnClickListener { v -> mOnAddPicClickListener!!.onAddPicClick() }
            iv_del.visibility = View.INVISIBLE
        } else {
            iv_del.visibility = View.VISIBLE
            iv_del.setOnClickListener {
                val index = helper!!.adapterPosition
                // adapterPosition can be -1 (no position), which would index out of bounds
                if (index != -1 && data.size > index) {
                    data.removeAt(index)
                    notifyItemRemoved(index)
                    // Rebinding from index to the end refreshes the later rows, whose positions
                    // have each shifted down by one.
                    notifyItemRangeChanged(index, data.size)
                }
            }
            if (helper.layoutPosition < data.size) {
                val media = data[helper.layoutPosition]!!
                val pictureType = media.chooseModel
                val path: String
                // The path picks the final form of the media: cut only gives cutPath, neither cut
                // nor compressed gives the original path, and any compressed media uses
                // compressPath.
                if (media.isCut && !media.isCompressed) {
                    // 裁剪过
                    path = media.cutPath
                } else if (!media.isCut && !media.isCompressed) {
                    // 原图
                    path = media.path
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.compressPath
                }
                val duration = media.duration
                // The badge shows for video types and is forced on for audio, which gets the audio
                // icon; in both cases the text is the formatted duration.
                tv_duration.visibility =
                    if (PictureMimeType.isHasVideo(media.mimeType)) View.VISIBLE else View.GONE
                if (pictureType == PictureMimeType.ofAudio()) {
                    tv_duration.visibility = View.VISIBLE
                    tv_duration.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.picture_icon_audio,
                        0,
                        0,
                        0
                    )
                } else {
                    tv_duration.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.picture_icon_video,
                        0,
                        0,
                        0
                    )
                }
                tv_duration.text = DateUtils.formatDurationTime(duration)
                // Audio gets a fixed placeholder instead of a loaded thumbnail.
                if (pictureType == PictureMimeType.ofAudio()) {
                    img.setImageResource(R.drawable.picture_audio_placeholder)
                } else {
                    Glide.with(mContext)
                        .load(
                            if (PictureMimeType.isContent(path) && !media.isCut && !media.isCompressed)
                                Uri.parse(path)
                            else
                                path
                        )
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img)

                }
            }
        }
    }

    /**
     * Example: with selectMax 9 and 3 items, positions 0 to 2 are TYPE_PICTURE and position 3 is
     * TYPE_CAMERA.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    /**
     * With 9 items and selectMax 9 the count is 9, so no position equals data.size and no add tile
     * appears.
     */
    override fun getItemCount(): Int {
        return if (data.size < selectMax) {
            data.size + 1
        } else {
            data.size
        }
    }

    private fun isShowAddItem(position: Int): Boolean {
        val size = if (data.isEmpty()) 0 else data.size
        return position == size
    }

    /**
     * Sets how many items may be held before the add tile is dropped from the count.
     */
    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    /**
     * 删除图片
     */
    fun delete(position: Int) {
        // Does the same removal as the delete icon, for calls from outside. A -1 or out-of-range
        // position is ignored, and any exception is only printed.
        try {
            if (position != -1 && data.size > position) {
                data.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, data.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface onAddPicClickListeners {
        fun onAddPicClick()
    }

}
