// Stand-in for the picture library's PictureSelector and its selection builder: opens the plain picker screen.
@file:Suppress("UNUSED_PARAMETER")

package com.luck.picture.lib

import android.app.Activity
import android.content.Intent
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle

class PictureSelector private constructor(private val activity: Activity) {
    /**
     * The mime type is stored but never read. The picker screen lists only image files, whatever
     * kind was asked for, whereas PictureSelector filters the gallery by this type.
     */
    fun openGallery(mimeType: Int) = PictureSelectionModel(activity, mimeType)

    companion object {
        @JvmStatic
        fun create(activity: Activity) = PictureSelector(activity)
    }
}

/** Keeps what the picker uses (counts, mode, preselection); the look, camera, crop and compress options are accepted and ignored. */
class PictureSelectionModel(private val activity: Activity, val mimeType: Int) {
    var maxSelectNum = 9
    var minSelectNum = 0
    var selectionMode = PictureConfig.MULTIPLE
    var selectionData: List<LocalMedia> = emptyList()
    var imageEngine: ImageEngine? = null
    var listener: OnResultCallbackListener<LocalMedia>? = null

    fun maxSelectNum(n: Int) = apply { maxSelectNum = n }
    fun minSelectNum(n: Int) = apply { minSelectNum = n }
    fun selectionMode(mode: Int) = apply { selectionMode = mode }
    fun selectionData(list: MutableList<LocalMedia>?) = apply { selectionData = list?.toList() ?: emptyList() }
    fun imageEngine(engine: ImageEngine) = apply { imageEngine = engine }

    fun setPictureUIStyle(style: PictureSelectorUIStyle) = this
    fun setPictureWindowAnimationStyle(style: PictureWindowAnimationStyle) = this
    fun isWeChatStyle(b: Boolean) = this
    fun isUseCustomCamera(b: Boolean) = this
    fun setLanguage(language: Int) = this
    fun isPageStrategy(b: Boolean) = this
    fun setRecyclerAnimationMode(mode: Int) = this
    fun isWithVideoImage(b: Boolean) = this
    fun isMaxSelectEnabledMask(b: Boolean) = this
    fun setCustomCameraFeatures(features: Int) = this
    fun setCaptureLoadingColor(color: Int) = this
    fun maxVideoSelectNum(n: Int) = this
    fun imageSpanCount(n: Int) = this
    fun isReturnEmpty(b: Boolean) = this
    fun closeAndroidQChangeWH(b: Boolean) = this
    fun closeAndroidQChangeVideoWH(b: Boolean) = this
    fun isAndroidQTransform(b: Boolean) = this
    fun setRequestedOrientation(orientation: Int) = this
    fun isOriginalImageControl(b: Boolean) = this
    fun isDisplayOriginalSize(b: Boolean) = this
    fun isEditorImage(b: Boolean) = this
    fun isSingleDirectReturn(b: Boolean) = this
    fun isPreviewImage(b: Boolean) = this
    fun isPreviewVideo(b: Boolean) = this
    fun isEnablePreviewAudio(b: Boolean) = this
    fun isCamera(b: Boolean) = this
    fun isZoomAnim(b: Boolean) = this
    fun setCameraImageFormat(format: String) = this
    fun setCameraVideoFormat(format: String) = this
    fun setCameraAudioFormat(format: String) = this
    fun isEnableCrop(b: Boolean) = this
    fun isCompress(b: Boolean) = this
    fun synOrAsy(b: Boolean) = this
    fun withAspectRatio(x: Int, y: Int) = this
    fun hideBottomControls(b: Boolean) = this
    fun isGif(b: Boolean) = this
    fun freeStyleCropEnabled(b: Boolean) = this
    fun isCropDragSmoothToCenter(b: Boolean) = this
    fun circleDimmedLayer(b: Boolean) = this
    fun showCropFrame(b: Boolean) = this
    fun showCropGrid(b: Boolean) = this
    fun isOpenClickSound(b: Boolean) = this
    fun cutOutQuality(quality: Int) = this
    fun minimumCompressSize(kb: Int) = this

    fun forResult(listener: OnResultCallbackListener<LocalMedia>) {
        this.listener = listener
        PictureSelectorActivity.model = this
        activity.startActivity(Intent(activity, PictureSelectorActivity::class.java))
    }
}
