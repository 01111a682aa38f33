/*
 * Builds and submits an after-sale exception report for one order item, which it takes from the
 * host AfterSaleDetailsActivity. The driver picks a solution type, enters a reduction as a
 * percentage, an amount or a weight, adds an exception count and a description, and attaches
 * photos. Camera and album launchers are registered in onAttach; each picked or captured file goes
 * into file1, and upload() sends it to DriverModel.uploadExceptionFile. Text watchers on the
 * numeric fields revert input that breaks limits taken from orderItem and keep the price lines
 * current, and onResume recomputes the same lines. The complete button checks the form and then
 * passes hashMap and imgList to uploadMoreFile, while initViewObservable reacts to booleanData,
 * imgString and exceptionTypes.
 */
package com.velvelix.driver.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.textfield.TextInputEditText
import com.luck.picture.lib.entity.LocalMedia
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.bean.ImgBean
import com.velvelix.driver.bean.OrderItemBean
import com.velvelix.driver.bean.UserBean
import com.velvelix.driver.databinding.FragmentAfterSaleBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.AfterSaleDetailsActivity
import com.velvelix.driver.utils.Compressor
import com.velvelix.driver.utils.ImageUtil
import com.velvelix.driver.utils.SDCardConstants
import com.velvelix.driver.utils.Utils
import com.dranerio.common.base.activity.ZKBaseActivity
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.constant.ZKConstant
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.gone
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.toast
import com.dranerio.common.utils.visible
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import tech.linjiang.pandora.util.ViewKnife

/**
 * Screen fragment bound to FragmentAfterSaleBinding, with DriverModel as its view model; most
 * views are looked up through requireView().findViewById, so those lookups only work between view
 * creation and view destruction.
 */
class AfterSaleDetailsFragment :
    ZKBaseFragment<FragmentAfterSaleBinding, DriverModel>() {

    override fun initParam() {
        super.initParam()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host must be AfterSaleDetailsActivity, because the cast throws otherwise; initData
        // reads the same property again once the view exists.
        orderItem = (activity as AfterSaleDetailsActivity).orderItem

        // 请求异常类型
        viewModel?.getexceptionType()

        // Registration happens in onAttach because result launchers must be registered before the
        // fragment reaches STARTED; a launch made before this point is a no-op, because the fields
        // are still null and every launch uses a safe call.
        launcherCamera =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                Log.i("info", it.resultCode.toString())
                // currentPath is set only by saveFileName, so a null or empty value means
                // openCamera never made a target file for the camera to write into.
                if (currentPath == null || currentPath!!.isEmpty()) {
                    Log.i("info", "拍照失败")
                    return@registerForActivityResult
                }
                try {
                    // The camera wrote its full-size image to currentPath through EXTRA_OUTPUT,
                    // and the JPEG copy from Compressor becomes file1. On API 30 and above the
                    // copy goes to getDownloadPath, and below that it goes to the public Pictures
                    // directory. Every step in the chain is a safe call, so file1 ends up null if
                    // any step returns null.
                    file1 = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        currentPath?.let { path ->
                            Compressor()
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                ?.setDestinationDirectoryPath(getDownloadPath(context))
                                ?.compressToFile(path)
                        }
                    } else {
                        currentPath?.let { path ->
                            Compressor()
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                ?.setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES
                                    ).absolutePath
                                )
                                ?.compressToFile(path)
                        }
                    })
                    // The user left the camera without taking a picture, so the compressed copy
                    // is discarded and nothing is uploaded.
                    if (it.resultCode == Activity.RESULT_CANCELED) {
                        Log.i("info", "未拍照")
                        file1?.delete()
                        return@registerForActivityResult
                    }
                    // upload reads file1, so file1 must hold the new compressed copy before this
                    // call.
                    upload()
                } catch (e: IOException) {
                    "IOException: $e".toast()
                    e.printStackTrace()
                }
            }
        // The album result carries a content uri in data; backing out of the picker leaves data
        // null, and the callback returns without touching file1.
        launcherAlbum =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val uri = it.data?.data ?: return@registerForActivityResult
                Log.i("info", "onActivityResult:uri $uri")
                ImageUtil().let { imageUtil ->
                    uri.let { uri ->
                        val imagePath = imageUtil.getImagePath(uri, null, mActivity)
                        Log.i("info", "onActivityResult:imagePath  $imagePath")
                        // An empty path from ImageUtil ends the callback here, so file1 keeps
                        // whatever it held before and nothing is uploaded.
                        if (TextUtils.isEmpty(imagePath)) return@registerForActivityResult
                        file1 = imagePath?.let { path ->
                            File(path)
                        }
                        upload()
                    }
                }
            }
    }

    // 打开本地相册选择照片
    @SuppressLint("IntentReset")
    private fun openAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            launcherAlbum?.launch(intent)
        } else {
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            launcherAlbum?.launch(intent)
        }
    }

    /**
     * Does nothing when no app can handle ACTION_IMAGE_CAPTURE. saveFileName sets currentPath as a
     * side effect, and the camera launcher callback later reads it.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(mActivity.packageManager) != null) {
            val photoFile: File? = saveFileName()
            // API 24 及以上通过 FileProvider 提供 uri
            if (photoFile != null) {
                photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        mActivity.applicationContext, "com.cylevik.advance.phonelive.fileProvider",
                        photoFile
                    )
                } else {
                    getDestinationUri()
                }
                // The camera app needs write permission on the content uri to store the photo into
                // photoFile.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                launcherCamera?.launch(intent)
            }
        }
    }

    /**
     * 键盘弹出时自动上推输入框
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each call hands a field and the root ConstraintLayout to Utils.AddViewAndAutoPullUp.
        // Only the exception count field gets no trailing block.
        Utils.AddViewAndAutoPullUp(
            mActivity, requireView().findViewById(R.id.tv_exception_count),
            mActivity.findViewById<ConstraintLayout>(R.id.constraintLayout)
        )
        // The block returns early unless rb_weight is checked; otherwise it clears the composing
        // text and then calls the function it was given. The num and percentage blocks below
        // follow the same pattern with their own radio buttons.
        Utils.AddViewAndAutoPullUp(mActivity, requireView().findViewById(R.id.tv_weight),
            mActivity.findViewById<ConstraintLayout>(R.id.constraintLayout)) {
            Log.i("info", "run")
            if (!requireView().findViewById<RadioButton>(R.id.rb_weight).isChecked) {
                return@AddViewAndAutoPullUp
            }
            requireView().findViewById<TextView>(R.id.tv_weight).clearComposingText()
            it()
        }
        Utils.AddViewAndAutoPullUp(mActivity, requireView().findViewById(R.id.tv_num), mActivity.findViewById<ConstraintLayout>(R.id.constraintLayout)) {
            Log.i("info", "run")
            if (!requireView().findViewById<RadioButton>(R.id.rb_num).isChecked) {
                return@AddViewAndAutoPullUp
            }
            requireView().findViewById<TextView>(R.id.tv_num).clearComposingText()
            it()
        }
        Utils.AddViewAndAutoPullUp(mActivity, requireView().findViewById(R.id.tv_percentage), mActivity.findViewById<ConstraintLayout>(R.id.constraintLayout)) {
            Log.i("info", "run")
            if (!requireView().findViewById<RadioButton>(R.id.rb_percentage).isChecked) {
                return@AddViewAndAutoPullUp
            }
            requireView().findViewById<TextView>(R.id.tv_percentage).clearComposingText()
            it()
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_after_sale

    /**
     * 初始化ViewModel的id
     */
    override fun initVariableId(): Int = BR.viewModel

    /**
     * Each resume asks for the exception types again and recomputes both price lines from the text
     * now in the fields. For example, percentage 20 with bookingNum 10 and sellPrice 5 gives 20 ×
     * 0.01 × 10 × 5 = "共:10.00元", and weight 3 with sellPrice 5 gives "共:15.00元". Empty or
     * non-numeric text shows "共:0元". bookingNum and sellPrice are force-unwrapped, so orderItem
     * must already be set.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.getexceptionType()
        if (!requireView().findViewById<TextView>(R.id.tv_percentage).text.isNullOrEmpty() && requireView().findViewById<TextView>(R.id.tv_percentage).text.toString().toDoubleOrNull() != null) {
            requireView().findViewById<TextView>(R.id.tv_percentage_price).text = String.format("共:%.2f元",requireView().findViewById<TextView>(R.id.tv_percentage).text.toString().toDouble() * 0.01 * orderItem?.bookingNum!!  * orderItem?.sellPrice!!)
        } else {
            requireView().findViewById<TextView>(R.id.tv_percentage_price).text = "共:0元"
        }
        if (!requireView().findViewById<TextView>(R.id.tv_weight).text.isNullOrEmpty() && requireView().findViewById<TextView>(R.id.tv_weight).text.toString().toDoubleOrNull() != null) {
            requireView().findViewById<TextView>(R.id.tv_weight_price).text = String.format("共:%.2f元",requireView().findViewById<TextView>(R.id.tv_weight).text.toString().toDouble() * orderItem?.sellPrice!!)
        } else {
            requireView().findViewById<TextView>(R.id.tv_weight_price).text = "共:0元"
        }
    }

    /**
     * Set in onAttach and in initData; every limit and price in the watchers is computed from it.
     */
    var orderItem: OrderItemBean? = null
    var imgListTemp: MutableList<String>? = null

    var exceptionTypeList = mutableListOf("请选择异常类型")
    var solutionList = mutableListOf("请选择解决方案")
    /**
     * Stays null until initData copies orderItem.exceptionType into it; the complete button
     * rejects null and any value of 4 or below.
     */
    var solutionType: Int? = null
    /**
     * Maps a solution type to two sections. layout_return is shown for 9 to 14.
     * layout_waiver_of_payment is shown for 5, 7, 9, 10, 12, 13 and 14. Types 6 and 8, and every
     * value not listed, hide both. Because the submit check on the reduction fields runs only
     * while the waiver section is visible, type 11 (return only) skips that check.
     */
    fun setVisibility(solutionType: Int) {
        when (solutionType) {
            5 -> {
                requireView().findViewById<LinearLayout>(R.id.layout_return).gone()
                requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            }
            6 -> {
                requireView().findViewById<LinearLayout>(R.id.layout_return).gone()
                requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
            }
            7 -> {
                requireView().findViewById<LinearLayout>(R.id.layout_return).gone()
                requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            }
            8 -> {
                requireView().findViewById<LinearLayout>(R.id.layout_return).gone()
                requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
            }
            9 -> {
                requireView().findViewById<LinearLayout>(R.id.layout_return).visible()
                requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            }
            10 -> {
                requireView().findViewById<LinearLayout>(R.id.layout_return).visible()
                requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            }
            11 -> {
                requireView().findViewById<LinearLayout>(R.id.layout_return).visible()
                requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
            }
            12 -> {
                requireView().findViewById<LinearLayout>(R.id.layout_return).visible()
                requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            }
            13 -> {
                requireView().findViewById<LinearLayout>(R.id.layout_return).visible()
                requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            }
            14 -> {
                requireView().findViewById<LinearLayout>(R.id.layout_return).visible()
                requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.layout_return).gone()
                requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
            }
        }
    }
    /**
     * Photos for the grid, with an empty LocalMedia placeholder as the last element; the same list
     * instance is the adapter's models and is passed to uploadMoreFile, so removing from it
     * changes both.
     */
    val imgList = mutableListOf<LocalMedia>()
    override fun initData() {
        super.initData()
        orderItem = (activity as AfterSaleDetailsActivity).orderItem
        // Stored credentials are one "|"-separated string. Splitting an empty string gives [""],
        // which is matched here and mapped to null, so no image is added. "a.jpg|b.jpg" gives two
        // hashMap entries and two remote LocalMedia entries built from APP_HOST; a repeated path
        // keeps one hashMap key but two imgList items.
        orderItem?.exceptionCredentials?.split("|")?.let { listData ->
            listData.let { list ->
                when (list) {
                    listOf("") -> {
                        null
                    }
                    else -> {
                        list
                    }
                }
            }?.forEach {
                hashMap[it] = ImgBean(it, "", "")
                imgList.add(LocalMedia.parseHttpMedia(ZKConstant.ZKHost.APP_HOST, it))
            }
        }
        // The placeholder is appended after the loaded photos, so it is always last when initData
        // finishes.
        imgList.add(LocalMedia())

        requireView().findViewById<TextView>(R.id.tv_good_name).text = orderItem?.goodsName.toString()
        // %.2f pads the quantity to two decimals, so bookingNum 12.5 with unit "kg" shows
        // "12.50kg"; a null argument is printed by Formatter as "null".
        requireView().findViewById<TextView>(R.id.tv_booking_num).text = String.format("%.2f%s",orderItem?.bookingNum, orderItem?.goodsUnit)
        requireView().findViewById<TextView>(R.id.tv_cent_basket_num).text = String.format("%.2f%s",orderItem?.centBasketNum, orderItem?.goodsPriceUnit)
        requireView().findViewById<TextView>(R.id.tv_unit_price).text = String.format("%.2f元/%s",orderItem?.sellPrice, orderItem?.goodsPriceUnit)
        // Each of the three reduction fields gets its stored value, or "0" when that value is
        // null, and takes its selectable state and text colour from whether its radio button is
        // checked now; the radio listeners below repeat this styling when the check changes.
        requireView().findViewById<TextView>(R.id.tv_percentage).text = orderItem?.exceptionDiscount?.toString() ?: "0"
        requireView().findViewById<TextView>(R.id.tv_percentage).setTextIsSelectable(requireView().findViewById<RadioButton>(R.id.rb_percentage).isChecked)
        requireView().findViewById<TextView>(R.id.tv_percentage).setTextColor(ViewKnife.getColor(if (requireView().findViewById<RadioButton>(R.id.rb_percentage).isChecked) R.color.black else R.color.color_FFB5B6BA))

        requireView().findViewById<TextView>(R.id.tv_num).text = orderItem?.exceptionAmount?.toString() ?: "0"
        requireView().findViewById<TextView>(R.id.tv_num).setTextIsSelectable(requireView().findViewById<RadioButton>(R.id.rb_num).isChecked)
        requireView().findViewById<TextView>(R.id.tv_num).setTextColor(ViewKnife.getColor(if (requireView().findViewById<RadioButton>(R.id.rb_num).isChecked) R.color.black else R.color.color_FFB5B6BA))

        requireView().findViewById<TextView>(R.id.tv_weight).text = orderItem?.exceptionAmount2?.toString() ?: "0"
        requireView().findViewById<TextView>(R.id.tv_weight).setTextIsSelectable(requireView().findViewById<RadioButton>(R.id.rb_weight).isChecked)

        requireView().findViewById<TextView>(R.id.tv_exception_count).text = orderItem?.exceptionCount?.toString() ?: "0"
        requireView().findViewById<TextView>(R.id.tv_weight).setTextColor(ViewKnife.getColor(if (requireView().findViewById<RadioButton>(R.id.rb_weight).isChecked) R.color.black else R.color.color_FFB5B6BA))
        // Only seeds solutionType when it is still null, so a value set earlier in this fragment's
        // life is not overwritten when initData runs again.
        if (solutionType == null) {
            orderItem?.exceptionType?.toInt()?.let {
                solutionType = it
                setVisibility(it)
            }
        }
        // rb_is_retrieve is checked only when isFetchNow is exactly true; false and null both
        // select rb_is_not_retrieve.
        requireView().findViewById<RadioGroup>(R.id.rg_retrieve).check(if (orderItem?.isFetchNow == true) R.id.rb_is_retrieve else R.id.rb_is_not_retrieve)
        requireView().findViewById<TextInputEditText>(R.id.et_description).setText(orderItem?.exceptionDescription)

        requireView().findViewById<TextView>(R.id.tvUnit).text = orderItem?.goodsUnit
        requireView().findViewById<TextView>(R.id.tvUnit1).text = orderItem?.goodsUnit

        // Lists the order's service users; tapping a row opens the dialer with ACTION_DIAL and
        // that user's number, which needs no call permission, and a user without a phone does
        // nothing.
        requireView().findViewById<RecyclerView>(R.id.rv_after_sale).linear().setup {
            addType<UserBean>(R.layout.item_call)
            onClick(R.id.item) {
                getModel<UserBean>().phone?.let {
                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it")))
                }
            }
            onBind(CallItemBinder(this@AfterSaleDetailsFragment))
        }
        requireView().findViewById<RecyclerView>(R.id.rv_after_sale).bindingAdapter.models = orderItem?.servUsers
        // beforeTextChanged keeps the previous text in temp, and afterTextChanged restores it when
        // the count exceeds centBasketNum. With centBasketNum 8, typing 9 reverts the text. No
        // limit applies when centBasketNum is null or 0. Restoring the text fires the watcher
        // again, and the restored value passes the check.
        requireView().findViewById<TextView>(R.id.tv_exception_count).addTextChangedListener(object : TextWatcher {

            var temp: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                temp = s?.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (!requireView().findViewById<TextView>(R.id.tv_exception_count).text.isNullOrEmpty() && requireView().findViewById<TextView>(R.id.tv_exception_count).text.toString().toDoubleOrNull() != null && orderItem?.centBasketNum != null && orderItem?.centBasketNum != 0.0 && requireView().findViewById<TextView>(R.id.tv_exception_count).text.toString().toDouble() > orderItem?.centBasketNum!!) {
                    requireView().findViewById<TextView>(R.id.tv_exception_count).text = temp
                    "请勿超过实供数量".toast()
                }
            }
        })
        // Caps the percentage at 100 and otherwise shows percentage × 0.01 × bookingNum ×
        // sellPrice. For example, 50 with bookingNum 4 and sellPrice 2.5 gives "共:5.00元", while
        // 120 is reverted to temp.
        requireView().findViewById<TextView>(R.id.tv_percentage).addTextChangedListener(object : TextWatcher {

            var temp: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                temp = s?.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (!requireView().findViewById<TextView>(R.id.tv_percentage).text.isNullOrEmpty() && requireView().findViewById<TextView>(R.id.tv_percentage).text.toString().toDoubleOrNull() != null) {
                    if (requireView().findViewById<TextView>(R.id.tv_percentage).text.toString().toDouble() > 100) {
                        requireView().findViewById<TextView>(R.id.tv_percentage).text = temp
                        "请勿输入超过100%的数值".toast()
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_percentage_price).text = "共:${
                            String.format("%.2f",(requireView().findViewById<TextView>(R.id.tv_percentage).text.toString().toDouble() * 0.01 * orderItem?.bookingNum!! * orderItem?.sellPrice!!))
                        }元"
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_percentage_price).text = "共:0元"
                }
            }
        })
        // Caps the amount at sellPrice × centBasketNum. With sellPrice 5 and centBasketNum 8 the
        // limit is 40, so 45 is reverted to temp. This field has no price line.
        requireView().findViewById<TextView>(R.id.tv_num).addTextChangedListener(object : TextWatcher {

            var temp: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                temp = s?.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (!requireView().findViewById<TextView>(R.id.tv_num).text.isNullOrEmpty() && requireView().findViewById<TextView>(R.id.tv_num).text.toString().toDoubleOrNull() != null) {
                    if (requireView().findViewById<TextView>(R.id.tv_num).text.toString().toDouble() > orderItem?.sellPrice!! * orderItem?.centBasketNum!!) {
                        requireView().findViewById<TextView>(R.id.tv_num).text = temp
                        "请勿超过实付金额".toast()
                    }
                }
            }
        })
        // Empty or non-numeric weight shows "共:0元"; a valid weight is priced as weight ×
        // sellPrice.
        requireView().findViewById<TextView>(R.id.tv_weight).addTextChangedListener(object : TextWatcher {

            var temp: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                temp = s?.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (requireView().findViewById<TextView>(R.id.tv_weight).text.isNullOrEmpty() || requireView().findViewById<TextView>(R.id.tv_weight).text.toString().toDoubleOrNull() == null) {
                    requireView().findViewById<TextView>(R.id.tv_weight_price).text = "共:0元"
                } else {
                    // The weight may not exceed bookingNum. Reverting fires this watcher again, which
                    // shows the price line of the restored text.
                    if (requireView().findViewById<TextView>(R.id.tv_weight).text.toString().toDouble() > orderItem?.bookingNum!!) {
                        requireView().findViewById<TextView>(R.id.tv_weight).text = temp
                        "请勿超过异常数量".toast()
                        return
                    }
                    // For example, weight 2.5 with sellPrice 4 gives "共:10.00元".
                    requireView().findViewById<TextView>(R.id.tv_weight_price).text = "共:${
                        String.format("%.2f",(requireView().findViewById<TextView>(R.id.tv_weight).text.toString().toDouble() * orderItem?.sellPrice!!))
                    }元"
                }
            }
        })
        // Checking a radio button makes its field look active (cursor, selectable, black text,
        // tinted background) and unchecking greys it out. The pull-up blocks in onActivityCreated
        // use the same checked state to decide whether to react.
        requireView().findViewById<RadioButton>(R.id.rb_percentage).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<TextView>(R.id.tv_percentage).isCursorVisible = isChecked
            requireView().findViewById<TextView>(R.id.tv_percentage).setTextIsSelectable(isChecked)
            requireView().findViewById<TextView>(R.id.tv_percentage).setTextColor(ViewKnife.getColor(if (isChecked) R.color.black else R.color.color_FFB5B6BA))
            requireView().findViewById<TextView>(R.id.tv_percentage).setBackgroundColor(ViewKnife.getColor(if(isChecked) R.color.color_10000000 else R.color.color_FFF6F7FB))
        }
        requireView().findViewById<RadioButton>(R.id.rb_num).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<TextView>(R.id.tv_num).isCursorVisible = isChecked
            requireView().findViewById<TextView>(R.id.tv_num).setTextIsSelectable(isChecked)
            requireView().findViewById<TextView>(R.id.tv_num).setTextColor(ViewKnife.getColor(if (isChecked) R.color.black else R.color.color_FFB5B6BA))
            requireView().findViewById<TextView>(R.id.tv_num).setBackgroundColor(ViewKnife.getColor(if(isChecked) R.color.color_10000000 else R.color.color_FFF6F7FB))
        }
        requireView().findViewById<RadioButton>(R.id.rb_weight).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<TextView>(R.id.tv_weight).isCursorVisible = isChecked
            requireView().findViewById<TextView>(R.id.tv_weight).setTextIsSelectable(isChecked)
            requireView().findViewById<TextView>(R.id.tv_weight).setTextColor(ViewKnife.getColor(if (isChecked) R.color.black else R.color.color_FFB5B6BA))
            requireView().findViewById<TextView>(R.id.tv_weight).setBackgroundColor(ViewKnife.getColor(if(isChecked) R.color.color_10000000 else R.color.color_FFF6F7FB))
        }
        // Photo grid with three columns, using one item layout for both real photos and the
        // placeholder.
        requireView().findViewById<RecyclerView>(R.id.rv_img)?.grid(3)?.setup {
            addType<LocalMedia>(R.layout.item_image_end_4)
            // The placeholder cell never shows a delete button and cannot be removed.
            onBind(AfterSaleImageBinder)
            // The trailing placeholder opens the picker; a photo opens the preview.
            onClick(R.id.item, block = AfterSaleImageClick(this@AfterSaleDetailsFragment))
            // Removes the tapped item from imgList, which is also the adapter's list, and redraws
            // the whole grid; hashMap is not changed here.
            onClick(R.id.viewDel) {
                imgList.removeAt(modelPosition)
                this@setup.notifyDataSetChanged()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_img).bindingAdapter.models = imgList
        Log.i("info", "imgList:$imgList")
        Log.i("info", "imgListTemp:$imgListTemp")
        // The checks run in order and the first failure shows a toast and stops: orderItem, then
        // solutionType, then the reduction fields, then the exception count. Only when all of them
        // pass does the upload and submit start.
        requireView().findViewById<TextView>(R.id.tvComplete).singleClick { it ->
            if (orderItem == null) {
                "订单编号错误，请联系技术支持".toast()
                return@singleClick
            }
            // No solution yet, or a type (4 and below), is rejected.
            if (solutionType == null || solutionType!! <= 4) {
                "请选择异常类型和解决方案".toast()
                return@singleClick
            }
            // Rejects only when the waiver section is visible and none of the three fields parses
            // as a number; one numeric field is enough, even if its radio button is not checked.
            if (requireView().findViewById<TextView>(R.id.tv_num).text.toString().toDoubleOrNull() == null && requireView().findViewById<TextView>(R.id.tv_percentage).text.toString().toDoubleOrNull() == null && requireView().findViewById<TextView>(R.id.tv_weight).text.toString().toDoubleOrNull() == null && requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visibility == View.VISIBLE) {
                "请选择并输入您的减免货款方案".toast()
                return@singleClick
            }
            // Rejects a count of exactly 0 unless centBasketNum is 0. Empty or non-numeric count
            // text makes the let result null, which is not true, so it passes. For example, count
            // 0 with centBasketNum 8 is rejected, and count 0 with centBasketNum 0 passes.
            if (requireView().findViewById<TextView>(R.id.tv_exception_count).text.toString().toDoubleOrNull()?.let { count -> count == 0.0 && orderItem!!.centBasketNum != 0.0 } == true) {
                "请输入异常数量".toast()
                return@singleClick
            }
            // Once the photos are uploaded the report is filed. Leaving the screen happens in the
            // booleanData observer.
            viewModel.uploadMoreFile(mActivity as ZKBaseActivity<*, *>, hashMap, imgList,
                AfterSaleExceptionSubmit(this@AfterSaleDetailsFragment), AfterSaleShowError)
        }
    }

    /**
     * Sets up the observers for the submit result, the image upload result and the exception types
     * list.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.apply {
            // 提交结果
            // A successful submit closes the host activity with isSave = true; a refusal shows its message.
            this@AfterSaleDetailsFragment.observeState(booleanData, true) {
                onSuccess(FinishWithSavedResult(this@AfterSaleDetailsFragment))
                onFailed(AfterSaleShowError)
            }

            // 图片上传结果
            this@AfterSaleDetailsFragment.observeState(imgString) {
                onSuccess {
                    Log.i("info", "imgString:$it")
                    requireView().findViewById<RecyclerView>(R.id.rv_img).bindingAdapter.notifyDataSetChanged()
                }
            }
            // 异常类型
            this@AfterSaleDetailsFragment.observeState(exceptionTypes) {
                onSuccess(ExceptionTypeListObserver(this, this@AfterSaleDetailsFragment))
            }
        }
    }

    /**
     * Keyed by image path and seeded from exceptionCredentials in initData; it is sent to
     * uploadMoreFile together with imgList.
     */
    val hashMap: HashMap<String, ImgBean> = HashMap<String, ImgBean>()

    /**
     * Both stay null until onAttach registers them.
     */
    private var launcherCamera: ActivityResultLauncher<Intent>? = null
    private var launcherAlbum: ActivityResultLauncher<Intent>? = null

    private var photoUri: Uri? = null
    /**
     * Path of the file the camera writes to; only saveFileName sets it, and the camera callback
     * reads it.
     */
    private var currentPath: String? = null
    /**
     * The file last captured or picked; upload() reads it, and the camera callback deletes it on
     * cancel.
     */
    private var file1: File? = null
    /**
     * 获取拍照的照片写入地址，保存到外部关联目录。
     *
     * @return 用于保存 拍照的图片 uri
     */
    private fun getDestinationUri(): Uri {
        val fileName = String.format("winetalk_%s.jpg", System.currentTimeMillis())
        val photoFile = File(
            mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            fileName
        )
        return Uri.fromFile(photoFile)
    }

    // 创建一个以当前时间为名称的文件
    private fun saveFileName(): File? {
        val tempPath = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val time = SimpleDateFormat("yyyyMMddHHmmss").format(
            Date(
                System.currentTimeMillis()
            )
        )
        val fileName = "$time.jpg"
        var tempFile: File? = null
        try {
            tempFile = File("$tempPath/$fileName")
            tempFile.createNewFile()
            currentPath = tempFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tempFile
    }

    // 下载路径
    private fun getDownloadPath(context: Context?): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            "${context?.let { SDCardConstants().getDir(it) }}${File.separator}"
        } else {
            "${Environment.getExternalStorageDirectory()}/winetalk/"
        }
    }


    // 上传文件
    private fun upload() {
        var part: MultipartBody.Part? = null
        val name = file1?.name?.trim() ?: ""
        val fileName = if (TextUtils.isEmpty(name)) {
            "1.png"
        } else {
            name
        }
        val fileRQ = file1?.asRequestBody("image/*".toMediaTypeOrNull())
        part = fileRQ?.let {
            MultipartBody.Part.createFormData("file", fileName, it)
        }
        Log.i("info", "name:$fileName")
        Log.i("info", "fileRQ:$fileRQ")
        Log.i("info", "part:$part")
        part?.let { Log.i("info", "part.body:${it.body}") }
        part?.let { Log.i("info", "part.headers:${it.headers}") }
        Log.i("info", "file1:${file1}")
        Log.i("info", "photoUri:$photoUri")
        Log.i("info", "currentPath:$currentPath")
        part?.let {
            viewModel?.uploadExceptionFile(it)
        }
    }
}
