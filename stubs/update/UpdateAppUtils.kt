// Stand-in for the app-update library's UpdateAppUtils: an update dialog that downloads the APK and checks its MD5.
package update

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import listener.Md5CheckResultListener
import model.UiConfig
import model.UpdateConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest
import kotlin.concurrent.thread

/**
 * Shows an update dialog whose positive button downloads the APK on a background thread into the
 * cache directory, optionally checks its MD5 against the URL's md5 query parameter, and reports
 * the result on the main thread; init must run before update.
 */
@SuppressLint("StaticFieldLeak")
object UpdateAppUtils {
    private lateinit var context: Context
    private var apkUrl = ""
    private var title = ""
    private var content = ""
    /**
     * Set by uiConfig() but never read in this stub, unlike the library, which styles its update
     * dialog from it.
     */
    private var uiConfig = UiConfig()
    private var updateConfig = UpdateConfig()
    private var md5Listener: Md5CheckResultListener? = null

    /** The context shows the dialog, so it should be an Activity. */
    @JvmStatic
    fun init(context: Context) {
        this.context = context
    }

    @JvmStatic
    fun getInstance() = this

    fun apkUrl(url: String) = apply { apkUrl = url }
    fun updateTitle(title: String) = apply { this.title = title }
    fun updateContent(content: String) = apply { this.content = content }
    fun uiConfig(config: UiConfig) = apply { uiConfig = config }
    fun updateConfig(config: UpdateConfig) = apply { updateConfig = config }
    fun setMd5CheckResultListener(listener: Md5CheckResultListener) = apply { md5Listener = listener }

    fun update() {
        val ctx = context
        val config = updateConfig
        val builder = AlertDialog.Builder(ctx).setTitle(title).setMessage(content)
            .setCancelable(!config.force).setPositiveButton("立即更新", null)
        if (!config.force) builder.setNegativeButton("取消", null)
        val dialog = builder.show()
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.setOnClickListener {
            button.isEnabled = false
            dialog.setMessage("正在下载…")
            if (config.showDownloadingToast) Toast.makeText(ctx, "正在下载…", Toast.LENGTH_SHORT).show()
            download(ctx, apkUrl, config.needCheckMd5, md5Listener) { file ->
                if (file == null) {
                    dialog.setMessage("下载失败\n\n$content")
                    button.isEnabled = true
                } else {
                    dialog.setMessage("下载完成: ${file.absolutePath}")
                    if (!config.force) dialog.dismiss()
                }
            }
        }
    }

    /** Downloads into cacheDir off the main thread; [done] gets the file (null on failure or MD5 mismatch) on the main thread. */
    private fun download(ctx: Context, url: String, checkMd5: Boolean, listener: Md5CheckResultListener?, done: (File?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        thread {
            val file = File(ctx.cacheDir, url.substringBefore('?').substringAfterLast('/').ifEmpty { "update.apk" })
            val ok = try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                    response.isSuccessful
                }
            } catch (e: Exception) {
                false
            }
            val expected = url.toHttpUrlOrNull()?.queryParameter("md5")
            val md5Ok = if (ok && checkMd5 && expected != null) md5(file).equals(expected, ignoreCase = true) else null
            main.post {
                if (md5Ok != null) listener?.onResult(md5Ok)
                done(if (ok && md5Ok != false) file else null)
            }
        }
    }

    private fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
