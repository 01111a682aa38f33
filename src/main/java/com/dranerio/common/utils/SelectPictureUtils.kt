/*
 * Opens the PictureSelector gallery for images and delivers the picked LocalMedia items to the
 * caller's OnResultCallbackListener. The three convenience entry points differ only in the
 * minimum, maximum and selection mode they forward to the full selectPic. That overload builds one
 * shared configuration chain and ends with forResult. The UI style and window animation objects
 * are created once and reused by every call. Passing an earlier selectList pre-marks those items
 * as selected.
 */
package com.dranerio.common.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.core.content.ContextCompat
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.R
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.SdkVersionUtils
import com.luck.picture.ui.GlideEngine

object SelectPictureUtils {
    /**
     * Built once when the object initialises and shared by every gallery opened here.
     */
    private val mSelectorUIStyle = PictureSelectorUIStyle.ofDefaultStyle()
    private val mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()
    private const val animationMode = -1

    /**
     * 选择单张图片
     */
    fun selectSinglePic(
        context: Activity, listener: OnResultCallbackListener<LocalMedia>, selectList: MutableList<LocalMedia>? = null
    ) {
        // Same limits as the nine-image default, differing only in passing single rather than
        // multiple mode.
        selectPic(context, 1, 9, PictureConfig.SINGLE, listener, selectList)
    }

    /**
     * 选择多张图片
     */
    fun selectMultiple(
        context: Activity,
        minNum: Int = 1,
        maxNum: Int? = 9,
        listener: OnResultCallbackListener<LocalMedia>,
        selectList: MutableList<LocalMedia>? = null
    ) {
        // A null maxNum widens the limit to 99, while omitting it keeps the default 9; for example
        // maxNum = null gives maxSelectNum(99).
        selectPic(context, minNum, maxNum ?: 99, PictureConfig.MULTIPLE, listener, selectList)
    }

    //默认九张
    fun selectPic(
        context: Activity, listener: OnResultCallbackListener<LocalMedia>, selectList: MutableList<LocalMedia>? = null
    ) {
        // This overload takes no counts because the full overload requires a selectionMode; it
        // fixes multiple mode with 1 to 9 images.
        selectPic(context, 1, 9, PictureConfig.MULTIPLE, listener, selectList)
    }

    /**
     * maxNum是图片的最大选择张数
     */
    fun selectPic(
        context: Activity,
        minNum: Int = 1,
        maxNum: Int = 9,
        selectionMode: Int,
        listener: OnResultCallbackListener<LocalMedia>,
        selectList: MutableList<LocalMedia>? = null
    ) {
        // Builds the whole picker configuration on each call; only the counts, mode and
        // preselected list vary between callers.
        PictureSelector.create(context).openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setPictureUIStyle(mSelectorUIStyle) // 相册主题
            .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
            .isWeChatStyle(false) // 是否开启微信图片选择风格
            .isUseCustomCamera(false) // 是否使用自定义相机
            .setLanguage(-1).isPageStrategy(true)// 是否开启分页策略
            .setRecyclerAnimationMode(animationMode) // 列表动画效果
            .isWithVideoImage(true)
            .isMaxSelectEnabledMask(true) // 选择数到了时，是否开启蒙层
            .setCustomCameraFeatures(
                259
            ) // 自定义相机按钮状态
            .setCaptureLoadingColor(ContextCompat.getColor(context, R.color.app_color_blue))// 自定义相机加载进度条颜色
            .maxSelectNum(maxNum) // 最大图片选择数量 int
            .minSelectNum(minNum)// 最小选择数量 int
            .maxVideoSelectNum(1) // 视频最大选择数量 int
            .imageSpanCount(4) // 每行显示个数 int
            .isReturnEmpty(minNum == 0)//未选择数据时点击按钮是否可以返回
            .closeAndroidQChangeWH(true) //如果图片有旋转角度则对换宽高
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q()) // 如果视频有旋转角度则对换宽高
            .isAndroidQTransform(true) // 是否需要处理Android Q 拷贝至应用沙盒的操作
            .setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            )//屏幕旋转方向
            .isOriginalImageControl(false)// 是否开启原图功能
            .isDisplayOriginalSize(true)// 列表是否显示原图大小
            .isEditorImage(false)//是否开启图片编辑功能
            .selectionMode(selectionMode) // PictureConfig.SINGLE=单选, PictureConfig.MULTIPLE=多选 int
            .isSingleDirectReturn(true)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
            .selectionData(selectList)
            .isPreviewImage(true)
            .isPreviewVideo(false)
            .isEnablePreviewAudio(false)// 是否可播放音频
            .isCamera(true) //是否显示拍照按钮 true or false
            .isZoomAnim(true) // 图片列表点击 缩放效果
            .setCameraImageFormat(".jpeg") // 拍照保存图片格式后缀
            .setCameraVideoFormat(".mp4") // 拍照视频保存格式后缀
            .setCameraAudioFormat(".amr") // 录音保存的音频格式后缀
            .isEnableCrop(false)// 是否裁剪 true or false
            .isCompress(true) // 是否压缩 true or false
            .synOrAsy(false) //同步true或异步false 压缩
            .withAspectRatio(16, 9)
            .hideBottomControls(false) //是否隐藏uCrop工具栏 true or false
            .isGif(false)// 是否显示gif图片 true or false
            .freeStyleCropEnabled(false) //裁剪框是否可拖拽
            .isCropDragSmoothToCenter(true) // 裁剪框拖动时图片自动跟随居中
            .circleDimmedLayer(false) //是否圆形裁剪
            .showCropFrame(false) //是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false) //是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .isOpenClickSound(false) // 是否开启点击声音 true or false
            .cutOutQuality(90)
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(listener)
    }
}
