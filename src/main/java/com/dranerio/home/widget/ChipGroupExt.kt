package com.dranerio.home.widget

import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.WeakHashMap

private val chipConfigs = WeakHashMap<ChipGroup, Chip.() -> Unit>()

/** Adds a chip per text: it shows the text, its tag holds it, its close icon is visible; chipConfig's block is applied. */
fun ChipGroup.addItems(list: MutableList<String>) {
    list.forEach { item ->
        addView(Chip(context).apply {
            text = item
            tag = item
            isCloseIconVisible = true
            chipConfigs[this@addItems]?.invoke(this)
        })
    }
}

/** Applies block to the chips shown and to every chip addItems adds later. */
fun ChipGroup.chipConfig(block: Chip.() -> Unit) {
    chipConfigs[this] = block
    children.filterIsInstance<Chip>().forEach(block)
}
