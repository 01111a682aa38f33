/*
 * Downscales an image file by a power-of-two sample factor and writes it under the same file name
 * at quality 80, in the set directory or else the source's own directory. Both setters return the
 * same instance so calls can chain. compressToFile first decodes only the bounds, then picks the
 * sample, then decodes and writes.
 */
package com.velvelix.driver.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 图片压缩：按最长边缩小后以指定格式写入目标目录，文件名不变
 */
class Compressor {
    private var format = Bitmap.CompressFormat.JPEG
    private var destinationDirectoryPath: String? = null

    fun setCompressFormat(format: Bitmap.CompressFormat): Compressor? = apply { this.format = format }

    fun setDestinationDirectoryPath(path: String): Compressor? = apply { destinationDirectoryPath = path }

    @Throws(IOException::class)
    fun compressToFile(path: String): File? {
        val source = File(path)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Doubles the sample until the longest side divided by it is at most 1280; for example,
        // 4000 px gives 2000 at 2 and 1000 at 4, so the sample is 4.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1280) sample *= 2
        // A file that cannot be decoded yields null here and becomes an IOException.
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("无法读取图片 $path")
        val dir = File(destinationDirectoryPath ?: source.parent ?: ".").apply { mkdirs() }
        val target = File(dir, source.name)
        FileOutputStream(target).use { bitmap.compress(format, 80, it) }
        return target
    }
}
