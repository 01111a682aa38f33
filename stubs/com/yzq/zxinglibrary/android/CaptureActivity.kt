// Stand-in for the ZXing scanner's CaptureActivity (a camera device): the user types the scanned text.
package com.yzq.zxinglibrary.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/** OK returns RESULT_OK with the text in the extra "codedContent". */
class CaptureActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val edit = EditText(this)
        edit.hint = "扫描内容"
        val ok = Button(this)
        ok.text = "确定"
        ok.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("codedContent", edit.text.toString()))
            finish()
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(edit)
        root.addView(ok)
        setContentView(root)
    }
}
