// Stand-in for BRV (com.drake.brv): the multi-type RecyclerView adapter in the forked shape the project calls.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.BRV

/**
 * Each model class is mapped to an item layout by [addType]; the layout id is also the view type.
 * Item views are inflated plainly; a layout that is a data-binding layout gets the model set on
 * the variable [BRV.modelId].
 */
class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class to the block giving the layout of a model at a position. */
    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()
    private var createBlock: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var bindBlock: (BindingViewHolder.() -> Unit)? = null
    private val clickBlocks = HashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private var list: MutableList<Any?>? = null

    inline fun <reified M : Any> addType(@LayoutRes layout: Int) {
        typePool[M::class.javaObjectType] = { layout }
    }

    /** The block runs on the model with its position and returns the layout. */
    inline fun <reified M : Any> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.javaObjectType] = { block(this as M, it) }
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        createBlock = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        bindBlock = block
    }

    fun onClick(@IdRes vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        ids.forEach { clickBlocks[it] = block }
    }

    infix fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickBlocks[this] = block
    }

    /**
     * An ArrayList is kept as the same instance, so callers that change their own list and then
     * notify see the change; any other list is copied into an ArrayList. Setting notifies.
     */
    var models: List<Any?>?
        get() = list
        @JvmName("assignModels") set(value) {
            @Suppress("UNCHECKED_CAST")
            list = value as? ArrayList<Any?> ?: value?.let { ArrayList(it) }
            notifyDataSetChanged()
        }

    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    val modelCount: Int
        get() = list?.size ?: 0

    /** Appends a page of models (PageRefreshLayout.addData). */
    internal fun addModels(data: List<Any?>?) {
        val current = list
        if (current == null) {
            models = data
        } else if (!data.isNullOrEmpty()) {
            val start = current.size
            current.addAll(data)
            notifyItemRangeInserted(start, data.size)
        }
    }

    override fun getItemCount() = modelCount

    override fun getItemViewType(position: Int): Int {
        val model = list!![position]
        val type = model?.let { m -> typePool[m.javaClass] ?: typePool.entries.firstOrNull { it.key.isInstance(m) }?.value }
            ?: throw IllegalStateException("No addType for model ${model?.javaClass?.name} at $position")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clickBlocks.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        createBlock?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bound = position
        holder.binding?.apply {
            setVariable(BRV.modelId, list!![position])
            executePendingBindings()
        }
        bindBlock?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var bound = 0
        internal val binding: ViewDataBinding? = runCatching { DataBindingUtil.bind<ViewDataBinding>(itemView) }.getOrNull()
        val context: Context get() = itemView.context

        /** Position in models: the bound one, or the current one once items moved. */
        val modelPosition: Int
            get() = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: bound

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = list!![modelPosition] as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)
    }
}
