// Stand-in for MMKV (native, cannot load on the JVM): a typed key-value store kept in a properties file under filesDir/mmkv.
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.File
import java.util.Properties

/**
 * Each value is stored as "<type letter>:<text>" and the whole file is rewritten on every change,
 * so values survive an app restart.
 */
class MMKV private constructor(private val file: File) {
    private val props = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    @Synchronized
    private fun put(key: String, type: Char, value: String?): Boolean {
        if (value == null) props.remove(key) else props.setProperty(key, "$type:$value")
        // Every write rewrites the whole properties file on the calling thread, unlike MMKV, which
        // appends to a memory-mapped file.
        file.outputStream().use { props.store(it, null) }
        return true
    }

    private fun get(key: String?, type: Char): String? =
        key?.let { props.getProperty(it) }?.takeIf { it.length >= 2 && it[0] == type }?.substring(2)

    private fun bytes(b: ByteArray?) = b?.let { Base64.encodeToString(it, Base64.NO_WRAP) }

    fun encode(key: String, value: String?) = put(key, 'S', value)
    fun encode(key: String, value: Boolean) = put(key, 'Z', value.toString())
    fun encode(key: String, value: Int) = put(key, 'I', value.toString())
    fun encode(key: String, value: Long) = put(key, 'J', value.toString())
    fun encode(key: String, value: Float) = put(key, 'F', value.toString())
    fun encode(key: String, value: Double) = put(key, 'D', value.toString())
    fun encode(key: String, value: ByteArray?) = put(key, 'B', bytes(value))
    fun encode(key: String, value: Set<String>?) = put(key, 'T', value?.joinToString(",") { bytes(it.toByteArray())!! })

    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return put(key, 'P', null)
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return put(key, 'P', bytes(parcel.marshall()))
        } finally {
            parcel.recycle()
        }
    }

    fun containsKey(key: String) = props.containsKey(key)
    fun decodeString(key: String): String? = get(key, 'S')
    fun decodeBool(key: String, defaultValue: Boolean) = get(key, 'Z')?.toBoolean() ?: defaultValue
    fun decodeInt(key: String) = get(key, 'I')?.toIntOrNull() ?: 0
    fun decodeFloat(key: String) = get(key, 'F')?.toFloatOrNull() ?: 0f
    fun decodeDouble(key: String) = get(key, 'D')?.toDoubleOrNull() ?: 0.0
    fun decodeBytes(key: String): ByteArray? = get(key, 'B')?.let { Base64.decode(it, Base64.NO_WRAP) }

    fun decodeStringSet(key: String): Set<String>? = get(key, 'T')?.let { s ->
        if (s.isEmpty()) emptySet() else s.split(",").mapTo(LinkedHashSet()) { String(Base64.decode(it, Base64.NO_WRAP)) }
    }

    /** Rebuilt through the class's CREATOR, as written by writeToParcel. */
    fun <T : Parcelable> decodeParcelable(key: String?, tClass: Class<T>?): T? {
        val data = get(key, 'P')?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return null
        @Suppress("UNCHECKED_CAST")
        val creator = (tClass ?: return null).getField("CREATOR").get(null) as Parcelable.Creator<T>
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(data, 0, data.size)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun removeValueForKey(key: String?) {
        if (key != null) put(key, 'S', null)
    }

    companion object {
        private var default: MMKV? = null

        /** Opens the store under context.filesDir/mmkv and returns that folder. */
        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            dir.mkdirs()
            default = MMKV(File(dir, "mmkv.default"))
            return dir.absolutePath
        }

        @JvmStatic
        fun defaultMMKV(): MMKV? = default ?: throw IllegalStateException("call MMKV.initialize(context) first")
    }
}
