/*
 * Shows one delivery task's goods, handed in through the launch intent, in two lists: goods sold
 * by weight and other goods. The boolean "type" extra picks the mode. In order-details mode, shown
 * when type is false or the task is a delivery, the loading bar and weight panels are hidden and
 * delivery photos are shown. In receive-and-load mode each item's badge toggles its loaded state
 * through DriverModel, and a bar marks the whole order loaded. sumAndSort re-sorts both lists and
 * recomputes the weight totals, first from setAdapter and then whenever booleanData reports true.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.getBindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.luck.picture.ZKPicturePreviewTools
import com.luck.picture.lib.entity.LocalMedia
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.bean.FrameBean
import com.velvelix.driver.bean.TaskItemBean
import com.velvelix.driver.bean.TaskSubItemBean
import com.velvelix.driver.databinding.ActivityTaskDetailsBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.utils.Utils
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.constant.ZKConstant
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.gone
import com.dranerio.common.utils.setVisible
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.toast
import com.dranerio.common.utils.visible
import com.dranerio.common.widget.TitleView
import java.util.ArrayList

class TaskDetailsActivity : ZKBaseTitleActivity<ActivityTaskDetailsBinding, DriverModel>() {

  /**
   * Read from the intent in onInit; setData and sumAndSort dereference it with !!, so the screen
   * must be started with the "taskItemBean" extra, as start() does.
   */
  var item: TaskItemBean? = null

  /**
   * True selects receive-and-load mode; false, or a task whose isDelivery is true, gives the
   * read-only order-details layout.
   */
  var type = false

  override fun getLayoutId(): Int {
    return R.layout.activity_task_details
  }

  override fun customTitleView(titleView: TitleView) {
    mTitleView = titleView
  }

  override fun initVariableId(): Int {
    return BR.viewModel
  }

  override fun onInit(savedInstanceState: Bundle?) {
    super.onInit(savedInstanceState)
    // The extra keys here must match the ones written in start(), or item stays null and setData
    // throws.
    item = intent.getParcelableExtra("taskItemBean")
    type = intent.getBooleanExtra("type", false)
    if (item?.isDelivery == true || !type) {
      mTitleView.setTitle("订单明细")
    } else {
      mTitleView.setTitle("收货装车")
    }
    mTitleView.setBackground(getDrawable(R.drawable.bg_title))
    // The frame list loads asynchronously, so frameList stays empty until frameListData succeeds;
    // the weighing dialog receives whatever list is present when it is opened.
    viewModel.getFrameList()
    setData()
  }


  /**
   * Replaced by each successful frameListData result and passed to the weighing assistant dialog.
   */
  private var frameList: List<FrameBean> = mutableListOf()

  override fun initViewObservable() {
    super.initViewObservable()
    viewModel?.apply {
      this@TaskDetailsActivity.observeState(booleanData) {
        onSuccess {
          // A true result re-sorts both lists and refreshes the totals, so items marked loaded
          // drop out of the weight sum.
          if (it) {
            sumAndSort()
          }
        }
      }
      this@TaskDetailsActivity.observeState(loginCode) {
        onSuccess {}
        // Only failures of loginCode are surfaced, as a toast with the error message.
        onFailed {
          ZKToastUtils.show(it.errorMsg)
        }
      }

      this@TaskDetailsActivity.observeState(frameListData) {
        onSuccess {
          frameList = it
        }
        onFailed { }
      }
    }
  }

  /**
   * Requires both RecyclerViews to already hold BindingAdapters, which setAdapter installs before
   * its first call. A null isSorter on any item throws during sorting.
   */
  fun sumAndSort() {
    // 对计重商品列表进行排序
    val sortedWeighedItems = item!!.itemsForWeight?.sortedWith(Comparator { bean1, bean2 ->
      compareWeighedBySorter(
        bean1,
        bean2
      )
    })

    // 将排序后的非计重商品赋值给第一个RecyclerView
    val nonWeightedAdapter =
      findViewById<RecyclerView>(R.id.recyclerViewNonWeighted).getBindingAdapter() as BindingAdapter
    // Boolean ordering puts false before true, so unsorted items are listed first in both lists.
    nonWeightedAdapter.models = item!!.itemsForOther?.sortedWith(Comparator { bean1, bean2 ->
      compareOtherBySorter(
        bean1,
        bean2
      )
    })

    val weightedAdapter =
      findViewById<RecyclerView>(R.id.recyclerViewWeighting).getBindingAdapter() as BindingAdapter
    weightedAdapter.models = sortedWeighedItems

    // 初始化总斤数为0
    var totalSum = 0.0


    // The sum is kept in jin: jin values are added as they are, kilogram values are doubled, and
    // items in any other unit are ignored. For example, 3 jin plus 2 kg gives 3 + 4 = 7.00.
    sortedWeighedItems?.forEach {
      // 已装车的商品不计入合计
      if (it.isLoading == true) return@forEach
      when (it.goodsPriceUnit) {
        "斤" -> totalSum += it.centBasketNum!!.toDouble()
        "公斤", "千克" -> totalSum += it.centBasketNum!!.toDouble() * 2
      }
    }
    // tv_weight shows the jin total and tv_weight1 half of it, the same weight in kilograms; with
    // the example above they read 7.00 and 3.50.
    findViewById<TextView>(R.id.tv_weight).text = String.format("%.2f", totalSum)
    findViewById<TextView>(R.id.tv_weight1).text = String.format("%.2f", totalSum / 2)
  }

  /**
   * The two comparators are identical; each throws if either item's isSorter is null.
   */
  private fun compareWeighedBySorter(bean1: TaskSubItemBean, bean2: TaskSubItemBean): Int {
    // 对 isSorter 进行比较，true > false
    return bean1.isSorter!!.compareTo(bean2.isSorter!!)
  }

  private fun compareOtherBySorter(bean1: TaskSubItemBean, bean2: TaskSubItemBean): Int {
    // 对 isSorter 进行比较，true > false
    return bean1.isSorter!!.compareTo(bean2.isSorter!!)
  }


  /**
   * Kept across openings of the weighing assistant dialog: the current lists are passed in, and
   * the dialog's callbacks replace them.
   */
  var assistantList = mutableListOf<Float>()
  var sumList = mutableListOf<Int>()

  /**
   * Each call builds a fresh adapter; the nonweighted and weighted lists each get their own.
   * Binding checks run in a fixed order: batch delivery, then details mode, then unsorted, then
   * loaded state. Each of the first three returns early.
   */
  private fun createRecyclerBindingAdapter(): BindingAdapter {
    return BindingAdapter().apply {
      addType<TaskSubItemBean>(R.layout.item_task_details)
      onBind {
        val model = getModel<TaskSubItemBean>()
        findView<TextView>(R.id.tvName).text =
          String.format("%d.%s", (modelPosition + 1), model.goodsName)
        findView<TextView>(R.id.tvSg).text = String.format(
          "%.2f%s",
          model.centBasketNum,
          model.goodsPriceUnit ?: ""
        )
        // Batch-delivered goods get a plain grey label, with no loading toggle in either mode.
        if (getModel<TaskSubItemBean>().goodsSource == 4) {//分批配送
          findView<TextView>(R.id.tv_is_loading).text = "分批配送"
          findView<TextView>(R.id.tv_is_loading).setTextColor(getColor(R.color.color_FF999999))
          findView<TextView>(R.id.tv_is_loading).background = null
          return@onBind
        }

        // In details mode the loading badge is hidden.
        if (!type) {
          findView<View>(R.id.tv_is_loading).gone()
          return@onBind
        }

        // Only an explicit false counts as unsorted; a null isSorter falls through to the normal
        // styling.
        if (model.isSorter == false) {
          findView<TextView>(R.id.tvName).setTextColor(getColor(R.color.color_E8452D))
          findView<TextView>(R.id.tvName).typeface = Typeface.DEFAULT_BOLD
          findView<TextView>(R.id.tvSg).setTextColor(getColor(R.color.color_E8452D))
          findView<TextView>(R.id.tvSg).typeface = Typeface.DEFAULT_BOLD
          findView<TextView>(R.id.tv_is_loading).text = "未分拣"
          findView<TextView>(R.id.tv_is_loading).background =
            getDrawable(R.drawable.bg_fff6f7fb_radius_6)
          findView<TextView>(R.id.tv_is_loading).setTextColor(getColor(R.color.color_FFB5B6BA))
          // The loading bar is visible at this point in loading mode, so the first unsorted item
          // hides it and pins the scroll view to the parent bottom. Later items skip this block
          // because the bar is then gone, unless the task is a delivery.
          if (item?.isDelivery == true || !type || findViewById<LinearLayout>(R.id.layout_loading).visibility != View.GONE
          ) {
            findViewById<LinearLayout>(R.id.layout_loading).gone()
            val constraintSet = ConstraintSet()
            constraintSet.clone(findViewById<ConstraintLayout>(R.id.layoutTask))
            constraintSet.clear(R.id.driver_nestedscrollview, ConstraintSet.BOTTOM)
            constraintSet.connect(
              R.id.driver_nestedscrollview,
              ConstraintSet.BOTTOM,
              ConstraintSet.PARENT_ID,
              ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.layoutTask))
            findViewById<CardView>(R.id.cvWeighingAssistant).gone()
            findViewById<LinearLayout>(R.id.layoutWeight).gone()
            findViewById<LinearLayout>(R.id.layoutWeight1).gone()
          }
          // Tapping an unsorted item only shows a toast; loading cannot be toggled for it.
          findView<TextView>(R.id.tv_is_loading).singleClick{
            if (model.isSorter == false) {
              toast("该商品尚未完成分拣，请等待分拣完成后重新进入当前页面。")
            }
          }
          return@onBind
        } else {
          findView<TextView>(R.id.tvName).setTextColor(getColor(R.color.color_2d2d2d))
          findView<TextView>(R.id.tvName).typeface = Typeface.MONOSPACE
          findView<TextView>(R.id.tvSg).setTextColor(getColor(R.color.color_2d2d2d))
          findView<TextView>(R.id.tvSg).typeface = Typeface.MONOSPACE
        }

        // Sets the badge from the stored flag; the click handler below repaints it the same way
        // after a toggle.
        if (model.isLoading == true) {
          findView<TextView>(R.id.tv_is_loading).text = "已装车"
          findView<TextView>(R.id.tv_is_loading).setTextColor(getColor(R.color.white))
          findView<TextView>(R.id.tv_is_loading).background =
            resources.getDrawable(R.drawable.bg_ff4b9465_radius_6, null)
        } else {
          findView<TextView>(R.id.tv_is_loading).text = "未装车"
          findView<TextView>(R.id.tv_is_loading).setTextColor(getColor(R.color.white))
          findView<TextView>(R.id.tv_is_loading).background =
            resources.getDrawable(R.drawable.bg_ffed7e33_radius_6, null)
        }
        findView<TextView>(R.id.tv_is_loading).singleClick{
          // The model is flipped locally before the request is sent, so the badge changes at once
          // without waiting for the server.
          model.isLoading = !model.isLoading!!
          viewModel?.tasksOrderItemIsLoading(
            model.id!!.toLong(),
            item!!.type!!,
            model.isLoading!!,
            item!!.orderCode!!
          )
          if(model.isLoading!!){
            findView<TextView>(R.id.tv_is_loading).text ="已装车"
            findView<TextView>(R.id.tv_is_loading).setTextColor(getColor(R.color.white))
            findView<TextView>(R.id.tv_is_loading).background =  resources.getDrawable(R.drawable.bg_ff4b9465_radius_6, null)
          }else{
            findView<TextView>(R.id.tv_is_loading).text ="未装车"
            findView<TextView>(R.id.tv_is_loading).setTextColor(getColor(R.color.white))
            findView<TextView>(R.id.tv_is_loading).background =  resources.getDrawable(R.drawable.bg_ffed7e33_radius_6, null)
          }
        }
      }
    }
  }

  /**
   * Adapters must be attached before sumAndSort, which reads them back with getBindingAdapter.
   */
  private fun setAdapter(data: TaskItemBean) {
    findViewById<RecyclerView>(R.id.recyclerViewNonWeighted).linear()
      .setAdapter(createRecyclerBindingAdapter())
    findViewById<RecyclerView>(R.id.recyclerViewWeighting).linear()
      .setAdapter(createRecyclerBindingAdapter())
    sumAndSort()
    // The weighing assistant is reachable only in loading mode. It reads the jin total back from
    // tv_weight's text and parses it as a double.
    if (type) {
      findViewById<CardView>(R.id.cvWeighingAssistant).singleClick {
        Utils.showWeighingAssistantDialog(
          mActivity,
          item!!.corpName!!,
          findViewById<TextView>(R.id.tv_weight).text.toString().toDouble(),
          assistantList, sumList, frameList,
          object : Utils.DialogShowWeighingAssistantCallback {
            override fun onAssistantListChange(assistantList: MutableList<Float>) {
              this@TaskDetailsActivity.assistantList = assistantList
            }

            override fun onSumListChange(sumList: MutableList<Int>) {
              this@TaskDetailsActivity.sumList = sumList
            }
          })
      }
    }

    // If a list is null, the count is formatted from null and shows as "null" rather than a
    // number.
    findViewById<TextView>(R.id.tv_title_other).text =
      String.format("非计重商品（%d）", data.itemsForOther?.size)
    findViewById<TextView>(R.id.tv_title_weight).text =
      String.format("计重商品（%d）", data.itemsForWeight?.size)
  }

  /**
   * Both modes first fill the lists; the branch then sets up either delivery photos or the
   * load-all bar.
   */
  private fun setData() {
    setAdapter(item!!)
    // Same collapse as in the item binder: the loading bar goes, the scroll view is pinned to the
    // parent bottom, and the weight panels are hidden.
    if (item?.isDelivery == true || !type) {
      findViewById<LinearLayout>(R.id.layout_loading).gone()
      val constraintSet = ConstraintSet()
      constraintSet.clone(findViewById<ConstraintLayout>(R.id.layoutTask))
      constraintSet.clear(R.id.driver_nestedscrollview, ConstraintSet.BOTTOM)
      constraintSet.connect(
        R.id.driver_nestedscrollview,
        ConstraintSet.BOTTOM,
        ConstraintSet.PARENT_ID,
        ConstraintSet.BOTTOM
      )
      constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.layoutTask))
      findViewById<CardView>(R.id.cvWeighingAssistant).gone()
      findViewById<LinearLayout>(R.id.layoutWeight).gone()
      findViewById<LinearLayout>(R.id.layoutWeight1).gone()
      // The photo grid appears only for delivery tasks; in plain details mode the card is hidden.
      findViewById<CardView>(R.id.cv_grid_image).setVisible(item?.isDelivery == true)
      // 图片地址以 "," 或 "|" 分隔
      val imageUrls =
        item?.deliveryIamge?.split("[,|]+".toRegex())?.toList() ?: listOf()
      // Each URL is turned into a remote media entry against the app host and appended to imgList.
      imageUrls.forEach {
        val localMedia = LocalMedia.parseHttpMedia(ZKConstant.ZKHost.APP_HOST, it)
        this.imgList.add(localMedia)
      }
      findViewById<RecyclerView>(R.id.rv_img)?.grid(3)?.setup {
        addType<LocalMedia>(R.layout.item_image_end_4)
        onBind {
          val model = getModel<LocalMedia>()
          // An entry with neither a local path nor a remote flag shows the add placeholder instead
          // of an image.
          if (model.realPath.isNullOrEmpty() && !model.isHttp) {
            findView<View>(R.id.imgCamera).gone()
            findView<View>(R.id.tv_add_iamge).visible()
            findView<View>(R.id.viewDel).gone()
          } else {
            val imgPath = if (model.isHttp) {
              // A remote URL without a scheme is treated as relative and prefixed with the entry's
              // appHost.
              if (!model.httpUrl.contains("http") && !model.httpUrl.contains("https"))
                model.appHost + model.httpUrl else model.httpUrl
            } else {
              model.realPath
            }
            findView<View>(R.id.imgCamera).visible()
            val imageView = findView<ImageView>(R.id.imgCamera)
            Coil.imageLoader(imageView.context)
              .enqueue(ImageRequest.Builder(imageView.context).data(imgPath).target(imageView).build())

            findView<View>(R.id.tv_add_iamge).gone()
            findView<View>(R.id.viewDel).gone()
          }
        }
        R.id.item.onClick {
          // The preview gets a copy of imgList and opens at the tapped position.
          val list = ArrayList<LocalMedia>(imgList)
          ZKPicturePreviewTools().setSelectList(list).setSelectPicPos(modelPosition)
            .show(mActivity)
        }
      }

      findViewById<RecyclerView>(R.id.rv_img).getBindingAdapter().models = this.imgList
    } else {//收货装车模块
      findViewById<LinearLayout>(R.id.layout_loading).visible()
      findViewById<TextView>(R.id.tvLoaded)?.singleClick {
        // Runs only after the user confirms the dialog.
        Utils.exitDialog(mActivity, "确认全部收货装车？") {
          for (i in 0 until findViewById<RecyclerView>(R.id.recyclerViewNonWeighted).childCount) {
            findViewById<TextView>(R.id.tv_is_loading).text = "已装车"
            findViewById<TextView>(R.id.tv_is_loading).background =
              resources.getDrawable(R.drawable.bg_ff4b9465_radius_6, null)
          }
          for (i in 0 until findViewById<RecyclerView>(R.id.recyclerViewWeighting).childCount) {
            findViewById<TextView>(R.id.tv_is_loading).text = "已装车"
            findViewById<TextView>(R.id.tv_is_loading).background =
              resources.getDrawable(R.drawable.bg_ff4b9465_radius_6, null)
          }
          // The batch request is sent only when both orderCode and type are present, but the
          // screen closes in either case.
          item?.orderCode?.let { orderCode ->
            item!!.type?.let { taskType ->
              viewModel?.tasksOrderItemIsLoadingOfBat(taskType, true, orderCode)
            }
          }
          finish()
        }
      }
    }
  }

  /**
   * Delivery photos shown in rv_img; filled only in details mode and also used as the preview
   * list.
   */
  private val imgList = mutableListOf<LocalMedia>()

  companion object {
    // Launches this screen, writing the two extras that onInit reads.
    fun start(context: Context, item: TaskItemBean, type: Boolean) {
      val intent = Intent(context, TaskDetailsActivity::class.java)
      intent.putExtra("taskItemBean", item)
      intent.putExtra("type", type)
      context.startActivity(intent)
    }
  }
}
