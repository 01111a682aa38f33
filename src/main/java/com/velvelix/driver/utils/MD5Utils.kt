/*
 * Hashes a string's default-charset bytes with MD5 into 32 lowercase hex characters.
 */
package com.velvelix.driver.utils

import java.security.MessageDigest

object MD5Utils {
    /**
     * 字符串的MD5，32位小写十六进制
     */
    fun getMD5String(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
