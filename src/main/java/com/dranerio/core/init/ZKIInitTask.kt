package com.dranerio.core.init

/**
 * One start-up step. A task does its work, then calls chain.process() to run the next one.
 */
interface ZKIInitTask {
    fun exe(chain: Chain?): ZKInitTaskProduct?

    interface Chain {
        fun process(): ZKInitTaskProduct?
    }
}

class ZKInitTaskProduct

/**
 * Runs tasks in order from index; past the last task it returns the product.
 */
class ZKInitTaskChain(private val tasks: List<ZKIInitTask>, private val index: Int = 0) : ZKIInitTask.Chain {
    override fun process(): ZKInitTaskProduct? =
        if (index < tasks.size) tasks[index].exe(ZKInitTaskChain(tasks, index + 1)) else ZKInitTaskProduct()
}
