/*
 * Wraps the default MMKV instance as an app-wide key-value store. Typed writes go through put,
 * which picks an encode overload from the value's runtime type. Typed reads come back through get
 * overloads that either fall back to MMKV's own defaults or return a caller default. Lists are
 * stored as Gson JSON strings and read back with a caller-supplied Type. Login bookkeeping is
 * built on top: the login helpers write the token and credentials, exitLogin blanks them, and
 * initClearData runs exitLogin once for one version code. The methods fetch MMKV.defaultMMKV()
 * themselves, so MMKV must be initialized before any of them runs.
 */
package com.example.myapplication

import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.dranerio.common.constant.ZKConstant
import com.dranerio.common.utils.ZKGsonUtils

import java.lang.reflect.Type

object ZKMmkvUtils {
    /**
     * Mmkv写入
     *
     * @param key     键
     * @param content 值  String、Double、Float、Integer、Long、Boolean、byte[]、Parcelable
     */
    fun put(key: String, content: Any?): Boolean {
        // An empty key or a null value returns false without touching storage.
        if (!TextUtils.isEmpty(key) && content != null) {
            val mmkv = MMKV.defaultMMKV()
            try {
                // Smart casts select the matching encode overload; for example put("n", 5) takes
                // the Int branch. Any type not listed here, such as Short or List, falls through
                // to return false.
                if (content is String) {
                    //引用类型String
                    mmkv!!.encode(key, content)
                } else if (content is Double) {
                    mmkv!!.encode(key, content)
                } else if (content is Float) {
                    mmkv!!.encode(key, content)
                } else if (content is Int) {
                    mmkv!!.encode(key, content)
                } else if (content is Parcelable) {
                    mmkv!!.encode(key, content)
                } else if (content is ByteArray) {
                    mmkv!!.encode(key, content)
                } else if (content is Long) {
                    mmkv!!.encode(key, content)
                } else if (content is Boolean) {
                    mmkv!!.encode(key, content)
                } else {
                    return false
                }
                // True only means that no exception was thrown; the Boolean returned by encode is
                // not consulted.
                return true
            } catch (e: Exception) {
                // Any exception is reported as false, including a NullPointerException from the !!
                // on defaultMMKV().
                return false
            }
        }
        return false
    }
    /**
     * Stores a string set that getSet reads back; unlike put, this has no try/catch, so exceptions
     * reach the caller.
     */
    fun putSet(key: String, content: Set<String>): Boolean {
        if (TextUtils.isEmpty(key)) {
            return false
        }
        val mmkv = MMKV.defaultMMKV()
        mmkv!!.encode(key, content)
        return true
    }

    fun   getString(key: String): String {
        // A missing key decodes to null and is returned as "".
        return MMKV.defaultMMKV()!!.decodeString(key) ?: ""
    }


    fun getString(key: String, defult:String): String {
        val mmkv = MMKV.defaultMMKV()
        // Both an absent key and a stored "" yield the default; for example, after exitLogin,
        // getString("token", "x") returns "x".
        if (TextUtils.isEmpty(mmkv!!.decodeString(key))) {
            return defult
        }
        return mmkv.decodeString(key) ?: ""
    }


    fun getBoolean(key: String): Boolean {
        return MMKV.defaultMMKV()!!.decodeBool(key,false)
    }


    fun getBoolean(key: String,defaultValue: Boolean): Boolean {
        val mmkv = MMKV.defaultMMKV()
        return mmkv!!.decodeBool(key,defaultValue)
    }

    fun getDouble(key: String): Double {
        // With no default, MMKV returns 0.0 for an absent key, so this cannot tell a missing key
        // from a stored zero.
        return MMKV.defaultMMKV()!!.decodeDouble(key)
    }

    fun getDouble(key: String,defult:Double): Double {
        val mmkv = MMKV.defaultMMKV()
        // Presence is checked with containsKey, so a stored 0.0 is returned as is, unlike the
        // String overload, which also replaces a stored empty value.
        if(!mmkv!!.containsKey(key)){
            return defult
        }
        return mmkv.decodeDouble(key)
    }

    fun getFloat(key: String): Float {
        return MMKV.defaultMMKV()!!.decodeFloat(key)
    }

    fun getFloat(key: String,defult:Float): Float {
        val mmkv = MMKV.defaultMMKV()
        if(!mmkv!!.containsKey(key)){
            return defult
        }
        return mmkv.decodeFloat(key)
    }

    fun getInt(key: String): Int {
        return MMKV.defaultMMKV()!!.decodeInt(key)

    }
    fun getInt(key: String,defult:Int): Int {
        val mmkv = MMKV.defaultMMKV()
        if(!mmkv!!.containsKey(key)){
            return defult
        }
        return mmkv.decodeInt(key)
    }

    fun getByteArray(key: String): ByteArray? {
        return MMKV.defaultMMKV()!!.decodeBytes(key)
    }

    fun getByteArray(key: String,defult:Int): ByteArray? {
        return MMKV.defaultMMKV()!!.decodeBytes(key)
    }



    fun <T : Parcelable> getParcelable(key: String?, tClass: Class<T> ?): T? {
        val mmkv = MMKV.defaultMMKV()
        // The safe call returns null when no default instance exists.
        return mmkv?.decodeParcelable(key, tClass)
    }

    fun getSet(key: String): Set<String> ? {
        return MMKV.defaultMMKV()!!.decodeStringSet(key)
    }
    /**
     * 以Json形式保存List数据
     *  @param key 键
     *  @param data 值
     */
    fun putList(key: String,data :List<Any>) {
        // The list becomes one JSON string through put's String branch; getList reads it back.
        put(key, Gson().toJson(data))
    }



    /**
     * 输入Key返回ArrayList数据
     *
     * @param key 键
     * @param type ArrayList<数据类型>，如 new TypeToken<XXX>(){}.getType()
     * 未保存过时返回空列表（Gson 把 "" 读成 null）
     */
    fun <T : Any?> getList(key: String, type: Type?): List<T> {
        // Malformed stored JSON makes Gson throw, and nothing here catches it.
        return  Gson().fromJson<ArrayList<T>>(getString(key), type) ?: arrayListOf()


    }

    /**
     * Mmkv删除指定Key数据
     *
     * @param key 键
     */
    fun removeKey(key: String?) {
        MMKV.defaultMMKV()!!.removeValueForKey(key)
    }

    /**
     *  每次升级时判断是否执行清空数据操作。
     */
    fun initClearData(versionCode:Int): Boolean {
        // Any other version code returns false without reading or writing anything.
        if(versionCode == 1027){
            // The flag key embeds the version, giving "isFirstInit1027".
            val isFirstInitVersion: String = "isFirstInit$versionCode"
            // An absent flag reads as true, so only the first call clears; the flag is written
            // false before exitLogin, so later calls return false.
            if (getBoolean(isFirstInitVersion, true)) {
                put(isFirstInitVersion, false)
                exitLogin()
                return true
            }
            return false
        }
       return  false
    }

    /**
     * 用户信息bean
     */
    fun <T> getUserBean(cls: Class<T>)= ZKGsonUtils.fromJson(getString(
        "userBean", "{}"
    ), cls)

    // 登录成功，保存信息精确操作，一般用于切换用户不存在缓存中。
    fun loginSuccessAccount(token:String,account:String,password:String) {
        put("token", token)
        put("user_account", account)
        put("password", password)
        put("login_type", ZKConstant.LoginType.ACCOUNT.type)
    }

    // 登录成功，保存信息精确操作，一般用于切换用户不存在缓存中。
    fun loginSuccessPhone(token: String,phone: String,){
        // Unlike loginSuccessAccount, this leaves user_account and password untouched.
        put("token", token)
        put("user_phone", phone)
        put("login_type", ZKConstant.LoginType.PHONE.type)
    }

    /**
     * 退出登录，清空登录信息
     */
    fun exitLogin() {
        // The token is overwritten with "" rather than removed, so the defaulted getString
        // overload returns its default.
        put("token", "")
        if (getString("user_account").isEmpty()) {
            // 没有用户账号，说明是用短信登录，需要清空密码
            put("password", "")
        }
        // "{}" matches getUserBean's own default, so after logout it still parses to an empty
        // object.
        put("userBean", "{}")
    }
}
