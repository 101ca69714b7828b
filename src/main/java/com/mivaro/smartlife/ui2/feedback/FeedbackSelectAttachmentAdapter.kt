/*
 * Drives the feedback form's attachment picker grid: chosen images and videos show as deletable
 * thumbnails, followed by an add tile while fewer than four are chosen. The image and video lists
 * given to the constructor are held and changed in place, and allPaths is a merged copy, images
 * first and then videos, rebuilt after every add or remove before notifyDataSetChanged. Positions
 * below imagePaths.size therefore map to images and later ones to videos. Taps on the delete,
 * thumbnail and add tiles are passed by position to optional callbacks that the host sets.
 */
package com.mivaro.smartlife.ui2.feedback

import android.content.Context
import android.dreame.module.image.ImageLoader
import android.dreame.module.util.DensityUtils
import android.dreame.module.util.UrlUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.mivaro.smartlife.R

class FeedbackSelectAttachmentAdapter(
    private val context: Context,
    private val imagePaths: ArrayList<String>,
    private val videoPaths: ArrayList<String>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onDeleteClickListener: ((position: Int) -> Unit)? = null

    private var onPhotoClickListener: ((position: Int) -> Unit)? = null

    private var onAddClickListener: ((position: Int) -> Unit)? = null

    /**
     * Positions index into this flattened list, so it must be rebuilt whenever imagePaths or
     * videoPaths change, or thumbnails and positions drift apart.
     */
    private val allPaths = ArrayList<String>()

    init {
        allPaths.addAll(imagePaths)
        allPaths.addAll(videoPaths)
    }

    private fun isImagePath(path: String): Boolean {
        val type = UrlUtils.getMimeType(path)
        return type.contains("image", ignoreCase = true)
    }

    override fun getItemCount(): Int {
        // With four or more attachments no add tile is appended; for example, 2 images and 1 video
        // give 3 thumbnails plus the add tile, so the count is 4.
        if (imagePaths.size + videoPaths.size >= 4) {
            return allPaths.size
        }
        return allPaths.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the add tile, which sits right after the last attachment while there are fewer
        // than four; type 0 is a thumbnail. With 3 attachments, position 3 is the add tile.
        if ((allPaths.size == 0 && position == 0) || (allPaths.size < 4 && allPaths.size == position)) {
            return 1
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_feedback_add_photo, parent, false)
            return AddViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_feedback_photo, parent, false)
            return ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) { //图片、视频
            val itemHolder = holder as ItemViewHolder
            // Images come first in allPaths, so positions at or beyond imagePaths.size are videos
            // and get the play icon.
            itemHolder.playView.visibility = if (position < imagePaths.size) View.GONE else View.VISIBLE

            // The position is captured at bind time and stays correct because every add or remove
            // calls notifyDataSetChanged, which rebinds all rows.
            itemHolder.deleteView.setOnClickListener {
                dispatchDeleteClick(position, it)
            }

            itemHolder.photoView.setOnClickListener {
                dispatchPhotoClick(position, it)
            }

            ImageLoader.getInstance().loadRoundedImage(context, allPaths[position], R.drawable.shape_palceholder, DensityUtils.dp2px(context, 8.0f), itemHolder.photoView)
        } else { //加号
            val addHolder = holder as AddViewHolder
            // The tip is shown only with 0 to 2 attachments and is hidden once there are 3.
            if (imagePaths.size + videoPaths.size > 2) {
                addHolder.tipLayout.visibility = View.GONE
            } else {
                addHolder.tipLayout.visibility = View.VISIBLE
            }

            addHolder.addView.setOnClickListener {
                dispatchAddClick(position, it)
            }
        }
    }

    private fun dispatchDeleteClick(position: Int, view: View) {
        onDeleteClickListener?.invoke(position)
    }

    private fun dispatchPhotoClick(position: Int, view: View) {
        onPhotoClickListener?.invoke(position)
    }

    private fun dispatchAddClick(position: Int, view: View) {
        onAddClickListener?.invoke(position)
    }

    /**
     * A null path is ignored. Otherwise the path goes into imagePaths or videoPaths by its MIME
     * type, which also changes the caller's list passed to the constructor.
     */
    fun addMedia(path: String?) {
        if (path != null) {
            if (isImagePath(path)) {
                imagePaths.add(path)
            } else {
                videoPaths.add(path)
            }
            allPaths.clear()
            allPaths.addAll(imagePaths)
            allPaths.addAll(videoPaths)
            notifyDataSetChanged()
        }
    }

    /**
     * Each path is sorted by MIME type like in addMedia, and the merged list is rebuilt once at
     * the end.
     */
    fun addMediaList(pathList: List<String>) {
        for (path in pathList) {
            if (isImagePath(path)) {
                imagePaths.add(path)
            } else {
                videoPaths.add(path)
            }
        }
        allPaths.clear()
        allPaths.addAll(imagePaths)
        allPaths.addAll(videoPaths)
        notifyDataSetChanged()
    }

    /**
     * Maps the adapter position back to its source list: with 2 images and 1 video, position 2
     * removes videoPaths[0].
     */
    fun removeMedia(position: Int) {
        if (position < imagePaths.size) {
            imagePaths.removeAt(position)
        } else {
            videoPaths.removeAt(position - imagePaths.size)
        }

        allPaths.clear()
        allPaths.addAll(imagePaths)
        allPaths.addAll(videoPaths)
        notifyDataSetChanged()
    }

    /**
     * Returns the live list rather than a copy, so later adds and removes show up in it.
     */
    fun getImagePaths(): ArrayList<String> {
        return imagePaths
    }

    fun getVideoPaths(): ArrayList<String> {
        return videoPaths
    }

    fun setOnDeleteClickListener(listener: ((position: Int) -> Unit)?) {
        onDeleteClickListener = listener
    }

    fun setOnPhotoClickListener(listener: ((position: Int) -> Unit)?) {
        onPhotoClickListener = listener
    }

    fun setOnAddClickListener(listener: ((position: Int) -> Unit)?) {
        onAddClickListener = listener
    }

    fun getOnPhotoClickListener() = onPhotoClickListener

    fun getOnDeleteClickListener() = onDeleteClickListener

    fun getOnAddClickListener()= onAddClickListener

    class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var photoView: ImageView = itemView.findViewById(R.id.iv_photo)

        var playView: ImageView = itemView.findViewById(R.id.iv_play)

        var deleteView: ImageView = itemView.findViewById(R.id.iv_delete)
    }

    class AddViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var addView: ImageView = itemView.findViewById(R.id.iv_add)

        var tipLayout: LinearLayout = itemView.findViewById(R.id.ll_tip)
    }
}
