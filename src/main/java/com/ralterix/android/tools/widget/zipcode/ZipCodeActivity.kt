/*
 * Looks up a six-digit postal code through a network API and shows the first matching record's
 * code and address, with a button that copies the address to the clipboard. startActivity builds
 * the launching intent, including whether the address parts go on one line or are stacked.
 * initView wires the views once, and the query click checks the input, calls the API on the IO
 * dispatcher, then switches to the main dispatcher to fill the result panel. The result panel is
 * hidden at setup and only shown after a non-empty list comes back.
 */
package com.ralterix.android.tools.widget.zipcode

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.allen.library.shape.ShapeTextView
import com.gyf.immersionbar.ktx.immersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.widget.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZipCodeActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Read lazily from the launch intent on first use. It defaults to true, so a launch without
     * the extra gets tab-separated address parts.
     */
    private val resultHorizontal by lazy {
        intent.getBooleanExtra(KEY_RESULT_HORIZONTAL, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zip_code
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }


    override fun initDataObserver() {

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        immersionBar {
            statusBarDarkFont(darkFront)
        }

        var mustBack = findViewById<View>(R.id.must_back_any)
        var mustZipContentEt = findViewById<EditText>(R.id.must_zip_content_et)

        var mustZipQueryAny = findViewById<View>(R.id.must_zip_query_any)
        var mustZipResultAny = findViewById<View>(R.id.must_zip_result_any)
        var mustZipCodeTv = findViewById<TextView>(R.id.must_zip_code_tv)
        var mustZipAddressTv = findViewById<TextView>(R.id.must_zip_address_tv)

        var mustZipCopyAny = findViewById<ShapeTextView>(R.id.must_zip_copy_any)

        mustBack?.clickDelay {
            finish()
        }

        // Makes sure no result panel is visible before any query has run.
        if (mustZipResultAny?.visibility == View.VISIBLE) {
            mustZipResultAny.visibility = View.GONE
        }

        mustZipQueryAny?.clickDelay(500) {
            // The regex accepts exactly six digits with a nonzero first digit: "100080" passes,
            // while "012345", "10008" and an empty field fail and stop the query here.
            if (!"^[1-9]\\d{5}$".toRegex().matches(mustZipContentEt?.text.toString())) {
                showToast("请输入正确的邮政编码")
                return@clickDelay
            }

            /// 查询
            launch(Dispatchers.IO) {
                // Any exception thrown while building or sending the request goes to onFailure
                // instead of escaping the coroutine.
                kotlin.runCatching {
                    val params = hashMapOf<String, String>()
                    params["postcode"] = mustZipContentEt?.text.toString()
                    getApiLib().postCodeQuery(params)
                }.onSuccess {
                    // A response whose code is not 200 shows the server's msg instead of a result.
                    if (it.code == 200) {
                        withContext(Dispatchers.Main) {
                            // A null data, a null list or an empty list all take the else branch.
                            // When there are matches, only the first entry is displayed.
                            if (it.data?.list?.isNotEmpty() == true) {
                                mustZipResultAny?.visibility = View.VISIBLE
                                mustZipCodeTv?.text = it.data.list!![0]?.postNumber
                                // Horizontal mode joins province, city, district and address with
                                // tabs; otherwise each part goes on its own line.
                                if (resultHorizontal) {
                                    mustZipAddressTv?.text = StringBuilder().apply {
                                        append(it.data.list!![0]?.province)
                                        append("\t")
                                        append(it.data.list!![0]?.city)
                                        append("\t")
                                        append(it.data.list!![0]?.district)
                                        append("\t")
                                        append(it.data.list!![0]?.address)
                                    }.toString()
                                } else {
                                    mustZipAddressTv?.text = StringBuilder().apply {
                                        append(it.data.list!![0]?.province)
                                        append("\n")
                                        append(it.data.list!![0]?.city)
                                        append("\n")
                                        append(it.data.list!![0]?.district)
                                        append("\n")
                                        append(it.data.list!![0]?.address)
                                    }.toString()
                                }

                            } else {
                                // Hides any earlier result so an old address is not left beside a
                                // failed lookup.
                                mustZipResultAny?.visibility = View.GONE
                                showToast("未查询到该邮政编码")
                            }
                        }
                    } else {
                        showToast(it.msg)
                    }
                }.onFailure {
                    showToast("未查询到该邮政编码")
                }
            }
        }

        mustZipCopyAny?.clickDelay(500) {
            // Copies whatever the address view holds at click time, which is the text from the
            // last successful lookup.
            var clipData = ClipData.newPlainText("Label", mustZipAddressTv?.text.toString())
            var clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(clipData)
            showToast("复制成功")

        }

    }


    companion object {

        private const val AD_TYPE = "ad_type"
        private const val KEY_RESULT_HORIZONTAL = "result_horizontal"

        /**
         * layoutResId is written into the intent only when it is non-null, while type, darkID and
         * resultHorizontal are always written, using their defaults if not given.
         */
        fun startActivity(context: Context, @LayoutRes layoutResId: Int? = null, type: Int = 0, darkID: Boolean = true, resultHorizontal: Boolean = true) {
            val intent = Intent(context, ZipCodeActivity::class.java)
            layoutResId?.let {
                intent.putExtra("layoutResID", it)
            }

            intent.putExtra(AD_TYPE, type)
            intent.putExtra("darkID", darkID)
            intent.putExtra(KEY_RESULT_HORIZONTAL, resultHorizontal)
            context.startActivity(intent)
        }

    }

}
