/*
 * Lets a driver record an exception against one order item: it takes the item from the hosting
 * ExceptionDetailsActivity, fills the form from the item's stored exception fields, and keeps a
 * three-column grid of credential photos. Photos come from two activity-result launchers
 * registered in onAttach, one for the camera and one for the gallery; each result lands in file1
 * and is sent as a multipart part by upload. Text watchers on the count, percentage, amount and
 * weight fields restore the previous text when a limit is exceeded and keep the price totals
 * current. solutionType chooses which sections setVisibility shows, and the complete button
 * validates the form before handing hashMap and imgList to uploadMoreFile. orderItem is assigned
 * in onAttach, before the view exists, so initData and the watchers can read it.
 */
package com.velvelix.driver.ui.fragment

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
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.luck.picture.lib.entity.LocalMedia
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.bean.ImgBean
import com.velvelix.driver.bean.OrderItemBean
import com.velvelix.driver.databinding.FragmentExceptionDetailsBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.ExceptionDetailsActivity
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import tech.linjiang.pandora.util.ViewKnife
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class ExceptionDetailsFragment :
    ZKBaseFragment<FragmentExceptionDetailsBinding, DriverModel>() {
    /**
     * Each list starts with a single prompt entry at index 0.
     */
    var exceptionTypeList = mutableListOf("请选择异常类型")
    var solutionList = mutableListOf("请选择解决方案")

    /**
     * Grid models: the stored remote images parsed in initData, followed by one empty LocalMedia
     * as the trailing placeholder; the delete handler removes entries and reassigns the adapter
     * models from this list.
     */
    var imgList = mutableListOf<LocalMedia>()
    /**
     * In this file it is only read by a log call in initData.
     */
    var imgListTemp: List<String>? = null
    /**
     * Keyed by image path; initData maps each stored credential path to an ImgBean whose second
     * and third fields are empty, the delete handler drops remote entries, and the whole map is
     * passed to uploadMoreFile with imgList.
     */
    val hashMap = HashMap<String, ImgBean>()
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        // The base fragment inflates this layout id.
        return R.layout.fragment_exception_details

    }

    override fun initVariableId(): Int {
        // Binding variable id that receives the view model.
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
    }

    private var launcherCamera: ActivityResultLauncher<Intent>? = null
    private var launcherAlbum: ActivityResultLauncher<Intent>? = null

    private var photoUri: Uri? = null
    private var currentPath: String? = null
    private var file1: File? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // The host must be ExceptionDetailsActivity; the cast throws a ClassCastException
        // otherwise.
        orderItem=(activity as ExceptionDetailsActivity).item

        // The result is delivered through exceptionTypes, which initViewObservable observes.
        viewModel?.getexceptionType()

        // registerForActivityResult has to run before the fragment is created, which is why both
        // launchers are registered in onAttach rather than when they are launched.
        launcherCamera =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                Log.i("info", result.resultCode.toString())
                // currentPath is set by saveFileName in openCamera; if it is empty no capture file
                // was created, so there is nothing to compress.
                if (TextUtils.isEmpty(currentPath)) {
                    Log.i("info", "拍照失败")
                    return@registerForActivityResult
                }
                try {
                    // On API 30 and above the compressed JPEG goes to the getDownloadPath
                    // directory; below that it goes to the shared public Pictures directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        file1 = currentPath?.let {
                            Compressor()
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                ?.setDestinationDirectoryPath(getDownloadPath(context))
                                ?.compressToFile(it)
                        }
                    } else {
                        file1 = currentPath?.let {
                            Compressor()
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                ?.setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES
                                    ).absolutePath
                                )
                                ?.compressToFile(it)
                        }
                    }

                    // Compression runs before this check, so on a cancelled capture the compressed
                    // copy is deleted and upload is skipped.
                    if (result.resultCode == Activity.RESULT_CANCELED) {
                        Log.i("info", "未拍照")
                        file1?.delete()
                        return@registerForActivityResult
                    }
                    // Sends the compressed file1 as a multipart part.
                    upload()
                } catch (e: IOException) {
                    toast("IOException: $e")
                    e.printStackTrace()
                }
            }

        launcherAlbum =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result?.data != null && result.data!!.data != null) {
                    Log.i("info", "onActivityResult:uri ${result.data?.data}")
                    // ImageUtil resolves the picked Uri to a file path; unlike the camera path,
                    // the picked image is uploaded without compression.
                    val imagePath = ImageUtil().getImagePath(result.data!!.data!!, null, mActivity)
                    Log.i("info", "onActivityResult:imagePath  $imagePath")
                    if (!TextUtils.isEmpty(imagePath)) {
                        file1 = imagePath?.let { File(it) }
                        upload()
                    }
                }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The same helper is applied to all four input fields; the count field passes no block,
        // while the other three pass a block that calls it() only when their radio button is
        // checked.
        Utils.AddViewAndAutoPullUp(mActivity,
            requireView().findViewById<TextView>(R.id.tv_exception_count),
            mActivity.findViewById<ConstraintLayout>(R.id.constraintLayout)
        )
        Utils.AddViewAndAutoPullUp(mActivity,
            requireView().findViewById<TextView>(R.id.tv_weight),
            mActivity.findViewById<ConstraintLayout>(R.id.constraintLayout),
            block = {
                Log.i("info", "run")
                if (requireView().findViewById<RadioButton>(R.id.rb_weight).isChecked) {
                    // Composing text is cleared before the passed action runs.
                    requireView().findViewById<TextView>(R.id.tv_weight).clearComposingText()
                    it()
                }
            }
        )

        Utils.AddViewAndAutoPullUp(
            mActivity,
            requireView().findViewById<TextView>(R.id.tv_num),
            mActivity.findViewById<ConstraintLayout>(R.id.constraintLayout),
            block = {
                Log.i("info", "run")
                if (requireView().findViewById<RadioButton>(R.id.rb_num).isChecked) {
                    requireView().findViewById<TextView>(R.id.tv_num).clearComposingText()
                    it()
                }
            }
        )
        Utils.AddViewAndAutoPullUp(
            mActivity,
            requireView().findViewById<TextView>(R.id.tv_percentage),
            mActivity.findViewById<ConstraintLayout>(R.id.constraintLayout),
            block = {
                Log.i("info", "run")
                if (requireView().findViewById<RadioButton>(R.id.rb_percentage).isChecked) {
                    requireView().findViewById<TextView>(R.id.tv_percentage).clearComposingText()
                    it()
                }
            }
        )

    }

    private fun openAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android 11
            val intent = Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            launcherAlbum?.launch(intent)
        } else {
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            launcherAlbum?.launch(intent)
        }
    }


    /**
     * Does nothing when no app can handle ACTION_IMAGE_CAPTURE or when saveFileName returns null.
     */
    private fun openCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (captureIntent.resolveActivity(mActivity.packageManager) != null) {
            val photoFile = saveFileName()
            if (photoFile != null) {
                // On API 24 and above the camera app receives a FileProvider content Uri for the
                // file just created; below that it gets a file Uri from getDestinationUri.
                photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        mActivity.applicationContext,
                        "com.cylevik.advance.phonelive.fileProvider",
                        photoFile
                    )
                } else {
                    getDestinationUri()
                }
                // The write grant lets the camera app write into the content Uri passed as
                // EXTRA_OUTPUT.
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                launcherCamera?.launch(captureIntent)
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // The item and the types are read again on every resume, after which both totals are
        // recomputed from the field text.
        orderItem=(activity  as ExceptionDetailsActivity).item
        viewModel?.getexceptionType()

        // Blank or non-numeric percentage text shows the zero total. Otherwise the total is
        // percentage*0.01*bookingNum*sellPrice, e.g. 20, 10 and 5 give 20*0.01*10*5 = 10.00.
        if (requireView().findViewById<TextView>(R.id.tv_percentage).text.isNullOrEmpty()||requireView().findViewById<TextView>(R.id.tv_percentage).text
                .toString().toDoubleOrNull()==null){
            requireView().findViewById<TextView>(R.id.tv_percentage_price).text="共:0元"
        }else{
            requireView().findViewById<TextView>(R.id.tv_percentage_price).text= String.format("共:%.2f元",
                requireView().findViewById<TextView>(R.id.tv_percentage).text
                    .toString().toDouble()*0.01*orderItem?.bookingNum!!*orderItem?.sellPrice!!)

        }

        // The weight total is weight*sellPrice, e.g. 3 and 5 give 15.00; blank or non-numeric text
        // shows zero.
        if (requireView().findViewById<TextView>(R.id.tv_weight).text.isNullOrEmpty()||requireView().findViewById<TextView>(R.id.tv_weight).text
                .toString().toDoubleOrNull()==null){
            requireView().findViewById<TextView>(R.id.tv_weight_price).text="共:0元"
        }else{
            requireView().findViewById<TextView>(R.id.tv_weight_price).text= String.format("共:%.2f元",
                requireView().findViewById<TextView>(R.id.tv_weight).text
                    .toString().toDouble()*orderItem?.sellPrice!!)
        }

    }


    override fun initData() {
        super.initData()
        // exceptionCredentials is a list of paths separated by '|', e.g. "a/1.jpg|a/2.jpg" gives
        // two images.
        orderItem?.exceptionCredentials?.let {
            var paths:List<String>? = it.split("|")
            // An empty string splits into a single empty element; that case becomes null, so no
            // image is added.
            paths =  if(paths == listOf("")) null else paths
            paths?.forEach {
                hashMap.put(it, ImgBean(it, "", ""))
                // Each stored path is parsed into a LocalMedia against APP_HOST so that it can be
                // shown in the grid.
                val sandboxMedia = LocalMedia.parseHttpMedia(ZKConstant.ZKHost.APP_HOST,it)
                imgList.add(sandboxMedia)
            }
        }
        // Appended after the stored images, so the placeholder is the last model.
        imgList.add(LocalMedia())

        requireView().findViewById<TextView>(R.id.tv_good_name).text= orderItem?.goodsName.toString()
        requireView().findViewById<TextView>(R.id.tv_booking_num).text= orderItem?.bookingNum.toString()+orderItem?.goodsUnit
        requireView().findViewById<TextView>(R.id.tv_cent_basket_num).text= orderItem?.centBasketNum.toString()+orderItem?.goodsPriceUnit
        requireView().findViewById<TextView>(R.id.tv_unit_price).text= orderItem?.sellPrice.toString()+"元/"+orderItem?.goodsPriceUnit

        // Each reduction field is prefilled from its stored value; whether it can be selected, and
        // its black or grey color, follow whether its radio button is checked at this moment.
        requireView().findViewById<TextView>(R.id.tv_percentage).text= orderItem?.exceptionDiscount?.toString()?:""
        requireView().findViewById<TextView>(R.id.tv_percentage).setTextIsSelectable(requireView().findViewById<RadioButton>(R.id.rb_percentage).isChecked)
        requireView().findViewById<TextView>(R.id.tv_percentage).setTextColor(ViewKnife.getColor(if (requireView().findViewById<RadioButton>(R.id.rb_percentage).isChecked) R.color.black else R.color.color_FFB5B6BA))

        requireView().findViewById<TextView>(R.id.tv_num).text= orderItem?.exceptionAmount?.toString()?:""
        requireView().findViewById<TextView>(R.id.tv_num).setTextIsSelectable(requireView().findViewById<RadioButton>(R.id.rb_num).isChecked)
        requireView().findViewById<TextView>(R.id.tv_num).setTextColor(ViewKnife.getColor(if (requireView().findViewById<RadioButton>(R.id.rb_num).isChecked) R.color.black else R.color.color_FFB5B6BA))

        requireView().findViewById<TextView>(R.id.tv_weight).text= orderItem?.exceptionAmount2?.toString()?:""
        requireView().findViewById<TextView>(R.id.tv_weight).setTextIsSelectable(requireView().findViewById<RadioButton>(R.id.rb_weight).isChecked)
        requireView().findViewById<TextView>(R.id.tv_weight).setTextColor(ViewKnife.getColor(if (requireView().findViewById<RadioButton>(R.id.rb_weight).isChecked) R.color.black else R.color.color_FFB5B6BA))

        // A null or false isFetchNow selects the not-retrieve button.
        requireView().findViewById<RadioGroup>(R.id.rg_retrieve).check(
            if (orderItem?.isFetchNow==true) R.id.rb_is_retrieve else R.id.rb_is_not_retrieve
        )
        requireView().findViewById<TextView>(R.id.tv_exception_count).setText(orderItem?.exceptionCount?.toString()?:"")

        // The stored exceptionType is applied only when solutionType is still null, so a
        // solutionType that is already set is kept.
        if (solutionType == null) {
            orderItem?.exceptionType?.toInt()?.let{
                solutionType=it
                setVisibility(it)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_description).text=orderItem?.exceptionDescription
        requireView().findViewById<TextView>(R.id.tvUnit).text=orderItem?.goodsPriceUnit
        requireView().findViewById<TextView>(R.id.tvUnit1).text=orderItem?.goodsPriceUnit
        // The paid amount is sellPrice*centBasketNum, e.g. 5 and 4 give 20.00; the amount field's
        // watcher uses the same product as its cap.
        requireView().findViewById<TextView>(R.id.tv_cent_basket_price).text=String.format("%.2f元",orderItem?.sellPrice!!*orderItem?.centBasketNum!!)

        // The four watchers share a pattern: beforeTextChanged copies the old text into temp, and
        // afterTextChanged writes temp back when the new value breaks a limit. Writing the text
        // fires the watcher again with the restored value.
        requireView().findViewById<TextView>(R.id.tv_exception_count).addTextChangedListener(object :TextWatcher{
            var temp: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                temp = s?.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!requireView().findViewById<TextView>(R.id.tv_exception_count).text.isNullOrEmpty()
                    &&requireView().findViewById<TextView>(R.id.tv_exception_count).text.toString().toDoubleOrNull()!=null) {

                    // The count is capped at centBasketNum, and there is no cap when centBasketNum
                    // is null or 0.0; e.g. with 4, typing 5 restores the previous text.
                    if (orderItem?.centBasketNum!=null && orderItem?.centBasketNum!=0.0
                        && requireView().findViewById<TextView>(R.id.tv_exception_count).text.toString().toDouble()>orderItem?.centBasketNum!!){

                        requireView().findViewById<TextView>(R.id.tv_exception_count).text = temp
                        toast("请勿超过实供数量")
                    }
                }
            }
        })
        requireView().findViewById<TextView>(R.id.tv_percentage).addTextChangedListener(object :TextWatcher{
            var temp: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                temp = s?.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!requireView().findViewById<TextView>(R.id.tv_percentage).text.isNullOrEmpty()
                    &&requireView().findViewById<TextView>(R.id.tv_percentage).text.toString().toDoubleOrNull()!=null) {

                    // A value above 100 is reverted; otherwise the total is recomputed, e.g. 50
                    // with bookingNum 10 and sellPrice 5 gives 0.5*10*5 = 25.00.
                    if (requireView().findViewById<TextView>(R.id.tv_percentage).text.toString().toDouble()>100){

                        requireView().findViewById<TextView>(R.id.tv_percentage).text = temp
                        toast("请勿输入超过100%的数值")
                    }else{
                        requireView().findViewById<TextView>(R.id.tv_percentage_price).text= String.format("共:%.2f元",
                            requireView().findViewById<TextView>(R.id.tv_percentage).text
                                .toString().toDouble()*0.01*orderItem?.bookingNum!!*orderItem?.sellPrice!!)
                    }

                }else{
                    // Blank or non-numeric text resets the total to zero.
                    requireView().findViewById<TextView>(R.id.tv_percentage_price).text="共:0元"
                }
            }
        })
        requireView().findViewById<TextView>(R.id.tv_num).addTextChangedListener(object :TextWatcher{
            var temp: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                temp = s?.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!requireView().findViewById<TextView>(R.id.tv_num).text.isNullOrEmpty()
                    &&requireView().findViewById<TextView>(R.id.tv_num).text.toString().toDoubleOrNull()!=null) {

                    // The amount may not exceed sellPrice*centBasketNum, e.g. 5*4 = 20, so typing
                    // 21 reverts. This field has no total label.
                    if (requireView().findViewById<TextView>(R.id.tv_num).text.toString().toDouble()>orderItem?.sellPrice!!*orderItem?.centBasketNum!!){

                        requireView().findViewById<TextView>(R.id.tv_num).text = temp
                        toast("请勿超过实付金额")
                    }
                }
            }
        })
        requireView().findViewById<TextView>(R.id.tv_weight).addTextChangedListener(object :TextWatcher{
            var temp: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                temp = s?.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!requireView().findViewById<TextView>(R.id.tv_weight).text.isNullOrEmpty()
                    &&requireView().findViewById<TextView>(R.id.tv_weight).text.toString().toDoubleOrNull()!=null) {

                    // The weight is capped at bookingNum. Reverting fires this watcher again, which
                    // shows the total of the restored text.
                    if (requireView().findViewById<TextView>(R.id.tv_weight).text.toString().toDouble() > orderItem?.bookingNum!!) {

                        requireView().findViewById<TextView>(R.id.tv_weight).text = temp
                        toast("请勿超过异常数量")
                        return
                    }

                    // The total is weight*sellPrice, e.g. 2.5 and 5 give 12.50.
                    requireView().findViewById<TextView>(R.id.tv_weight_price).text= String.format("共:%.2f元",
                        requireView().findViewById<TextView>(R.id.tv_weight).text
                            .toString().toDouble()*orderItem?.sellPrice!!)
                }else{
                    requireView().findViewById<TextView>(R.id.tv_weight_price).text="共:0元"
                }
            }
        })

        // Checking a button shows the field's cursor, makes the text selectable and turns it
        // black; unchecking hides the cursor and greys the text.
        requireView().findViewById<RadioButton>(R.id.rb_percentage).setOnCheckedChangeListener { buttonView, isChecked ->
            requireView().findViewById<TextView>(R.id.tv_percentage).isCursorVisible=isChecked
            requireView().findViewById<TextView>(R.id.tv_percentage).setTextIsSelectable(isChecked)
            requireView().findViewById<TextView>(R.id.tv_percentage).setTextColor(ViewKnife.getColor(if (isChecked) R.color.black else R.color.color_FFB5B6BA))
        }
        requireView().findViewById<RadioButton>(R.id.rb_num).setOnCheckedChangeListener { buttonView, isChecked ->
            requireView().findViewById<TextView>(R.id.tv_num).isCursorVisible=isChecked
            requireView().findViewById<TextView>(R.id.tv_num).setTextIsSelectable(isChecked)
            requireView().findViewById<TextView>(R.id.tv_num).setTextColor(ViewKnife.getColor(if (isChecked) R.color.black else R.color.color_FFB5B6BA))
        }
        requireView().findViewById<RadioButton>(R.id.rb_weight).setOnCheckedChangeListener { buttonView, isChecked ->
            requireView().findViewById<TextView>(R.id.tv_weight).isCursorVisible=isChecked
            requireView().findViewById<TextView>(R.id.tv_weight).setTextIsSelectable(isChecked)
            requireView().findViewById<TextView>(R.id.tv_weight).setTextColor(ViewKnife.getColor(if (isChecked) R.color.black else R.color.color_FFB5B6BA))
        }

        // Three columns; each item is a LocalMedia bound to item_image_end_4.
        requireView().findViewById<RecyclerView>(R.id.rv_img)?.grid(3)?.let { recyclerView ->
            recyclerView.setup {
                addType<LocalMedia>(R.layout.item_image_end_4)
                // The trailing placeholder shows the add prompt and no delete button.
                onBind(ImageItemOnBind)
                // The placeholder opens the picker; a photo opens the preview.
                onClick(R.id.item, block = ImageClickHandler(this@ExceptionDetailsFragment))

                // Takes the LocalMedia bound to the tapped delete button.
                onClick(R.id.viewDel){
                    val item = getModel<LocalMedia>()
                    // Remote images are also tracked in hashMap by their path
                    if (item.path.substring(0, item.path.lastIndexOf('/') + 1) == ZKConstant.ZKHost.APP_HOST ){
                        hashMap.remove(item.path)
                    }
                    imgList.remove(item)
                    // Reassigning models makes the grid redraw from the updated list.
                    models = imgList
                }
            }.models = imgList

            Log.i("info","imgList:$imgList")
            Log.i("info","imgListTemp:$imgListTemp")

            // The checks run in order and stop at the first failure: item present, solution
            // chosen, a reduction entered, a nonzero count.
            requireView().findViewById<TextView>(R.id.tvComplete).singleClick(){
                if (orderItem==null){
                    toast("订单编号错误，请联系技术支持")
                    return@singleClick
                }
                // No solution yet, or a type (4 or less), is rejected.
                if (solutionType?.let { it <= 4 } != false){
                    toast("请选择异常类型和解决方案")
                    return@singleClick
                }
                // Blocks only when all three reduction fields are non-numeric and the waiver
                // section is visible; e.g. with solution 6 the section is hidden, so blank fields
                // pass.
                if (requireView().findViewById<TextView>(R.id.tv_num).text.toString().toDoubleOrNull()==null
                    &&requireView().findViewById<TextView>(R.id.tv_percentage).text.toString().toDoubleOrNull()==null
                    &&requireView().findViewById<TextView>(R.id.tv_weight).text.toString().toDoubleOrNull()==null
                    &&requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visibility== View.VISIBLE){
                    toast("请选择并输入您的减免货款方案")
                    return@singleClick
                }
                // Only a count that parses to exactly 0.0 is rejected, and only when centBasketNum
                // is not 0.0; blank text parses to null and passes.
                if (requireView().findViewById<TextView>(R.id.tv_exception_count).text.toString().toDoubleOrNull()==0.0
                    &&orderItem!!.centBasketNum!=0.0
                ){
                    toast("请输入异常数量")
                    return@singleClick
                }
                // Once the photos are uploaded the exception is saved; a failed upload shows its message.
                viewModel.uploadMoreFile(mActivity as ZKBaseActivity<*, *>,hashMap,imgList,
                    SaveExceptionAction(this@ExceptionDetailsFragment), ShowErrorAction)
            }
        }
    }

    /**
     * Observers are attached to three view-model states: the save result, the uploaded image
     * string and the exception types.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.apply {
            // A successful save closes the screen with isSave = true; a refusal shows its message.
            this@ExceptionDetailsFragment.observeState(booleanData, true) {
                onSuccess(FinishWithSavedResult(this@ExceptionDetailsFragment))
                onFailed(ShowErrorAction)
            }
            this@ExceptionDetailsFragment.observeState(imgString) {
                onSuccess(UploadedImageLogger(this@ExceptionDetailsFragment))
            }

            // Handles the result of the getexceptionType requests made in onAttach and onResume.
            this@ExceptionDetailsFragment.observeState(exceptionTypes) {
                onSuccess(ExceptionDetailsSolutionObserver(this, this@ExceptionDetailsFragment))
            }
        }
    }

    /**
     * Builds a file Uri under the app-specific Pictures directory, named with the current
     * millisecond time; the file itself is not created here.
     */
    private fun getDestinationUri(): Uri {
        val fileName = String.format("winetalk_%s.jpg", System.currentTimeMillis())
        val file = File(
            mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            fileName
        )
        return Uri.fromFile(file)
    }

    /**
     * Names the capture after the time to the second, so two captures in the same second share a
     * name. If createNewFile throws, currentPath is left unchanged but the File object is still
     * returned.
     */
    private fun saveFileName(): File? {
        val path = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val name = SimpleDateFormat("yyyyMMddHHmmss").format(Date(System.currentTimeMillis())) + ".jpg"
        var file: File?=null
        try {
            file = File("$path/$name")
            file.createNewFile()
            currentPath = file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return file
    }

    /**
     * Set from the stored exceptionType in initData; setVisibility and the submit check both read
     * it.
     */
    var solutionType: Int? = null


    /**
     * On API 30 and above this is the SDCardConstants directory plus a separator; below that, a
     * fixed folder under the external storage root. Only the camera result uses it.
     */
    private fun getDownloadPath(context: Context?) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            "${context?.let { SDCardConstants().getDir(it) }}${File.separator}"
        else
            Environment.getExternalStorageDirectory().toString() + "/winetalk/"

    private fun upload() {
        val name = file1?.name?.trim()?:""
        val fileUrl = if (!TextUtils.isEmpty(name)) name else "1.png"
        val fileRQ: RequestBody? =  if (file1 != null) file1!!.asRequestBody("image/*".toMediaTypeOrNull()) else null //表单类型
        val part: MultipartBody.Part? = fileRQ?.let { MultipartBody.Part.createFormData( "file",fileUrl, it) }
        Log.i("info", "name:$fileUrl")
        Log.i("info", "fileRQ:$fileRQ")
        Log.i("info", "part:$part")
        if (part != null) {
            Log.i("info", "part.body:${part.body}")
        }
        if (part != null) {
            Log.i("info", "part.headers:${part.headers}")
        }
        Log.i("info", "file1:${file1}")
        Log.i("info", "photoUri:$photoUri")
        Log.i("info", "currentPath:$currentPath")
        part?.let {
            viewModel?.uploadExceptionFile(it)
        }
    }

    /**
     * Assigned from the host activity in onAttach and onResume; the price math and limits read it
     * with non-null assertions.
     */
    var orderItem: OrderItemBean?  = null

    /**
     * Shows or hides the return and waiver sections by type: 5 and 7 show only the waiver section,
     * 11 shows only the return section, 9, 10, 12, 13 and 14 show both, and 6, 8 and any other
     * value hide both. The waiver section's visibility decides whether the submit check requires a
     * reduction.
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
}
