/*
 * Shows the result of a zodiac lookup for a keyword passed in the launching Intent. The static
 * startActivity helper puts the keyword into the Intent, and initView reads it back. initView
 * binds the views and then sends a single zodiacQuery request on the IO dispatcher. On a 200 code
 * it switches to the main thread to fill the text views. Every failure path ends in the same
 * toast.
 */
package com.ralterix.android.tools.widget.zodiac

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.widget.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZodiacQueryResultActivity :BaseLibActivity<BaseViewModel<*>>(){

    /**
     * These views are lateinit and assigned in initView. Any access before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivBack: ImageView
    private lateinit var tvZodiacName: TextView
    private lateinit var tvZodiacFw: TextView
    private lateinit var tvZodiacSz: TextView
    private lateinit var tvZodiacXyh: TextView
    private lateinit var tvZodiacSc: TextView
    private lateinit var tvZodiacYs: TextView
    private lateinit var tvZodiacSy: TextView
    private lateinit var tvZodiacAq: TextView

    override fun initView() {
        // The same titleBar id is passed both as the status bar view and as the title bar, so the
        // immersive bar lines up with the layout's header.
        ImmersionBar.with(this).apply {
            val titleBar = R.id.titleBar
            statusBarView(titleBar)
            titleBar(titleBar)
            statusBarDarkFont(darkFront)
            init()
        }

        ivBack = findViewById(R.id.ivBack)
        tvZodiacName = findViewById(R.id.tvZodiacName)
        tvZodiacFw = findViewById(R.id.tvZodiacFw)
        tvZodiacSz = findViewById(R.id.tvZodiacSz)
        tvZodiacXyh = findViewById(R.id.tvZodiacXyh)
        tvZodiacSc = findViewById(R.id.tvZodiacSc)
        tvZodiacYs = findViewById(R.id.tvZodiacYs)
        tvZodiacSy = findViewById(R.id.tvZodiacSy)
        tvZodiacAq = findViewById(R.id.tvZodiacAq)
        ivBack.clickDelay {
            finish()
        }

        // The keyword is the only input to the query. A null or empty value shows a toast and
        // finishes the activity, and the return stops the request from being sent.
        val keyword = intent.getStringExtra("keyword")

        if (keyword.isNullOrEmpty()) {
            showToast("加载错误")
            finish()
            return
        }
        // The network call runs off the main thread, so every view write and toast below is
        // wrapped in withContext(Dispatchers.Main).
        launch(Dispatchers.IO) {
            // Any exception from the request is caught here. A failed call or a non-200 code shows
            // a toast and leaves the views as inflated.
            runCatching {
                // The request body is a map with exactly one entry, keyword, holding the non-empty
                // value checked above.
                val map = HashMap<String, String>().apply {
                    this["keyword"] = keyword
                }
                getApiLib().zodiacQuery(
                    map
                )
            }.onSuccess { body ->
                if (body.code == 200){
                    // Only a 200 code fills the views. name, ys, sy and aq are shown raw, while
                    // fw, sz, xyh and sc each get a fixed label in front, for example fw "东"
                    // becomes "吉祥方位：东".
                    withContext(Dispatchers.Main){
                        val data = body.data
                        tvZodiacName.text = data.name
                        tvZodiacFw.text = "吉祥方位：${data.fw}"
                        tvZodiacSz.text = "凶吉数字：${data.sz}"
                        tvZodiacXyh.text = "幸运花：${data.xyh}"
                        tvZodiacSc.text = "吉忌颜色：${data.sc}"
                        tvZodiacYs.text =data.ys
                        tvZodiacSy.text =data.sy
                        tvZodiacAq.text =data.aq
                    }
                } else {
                    withContext(Dispatchers.Main){
                        showToast("加载错误")
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main){
                    showToast("加载错误")
                }
            }
        }
    }

    companion object{
        /**
         * The keyword goes under "keyword", the key initView reads. An empty string passed here
         * makes the activity toast and close at once. darkFont defaults to true and is stored
         * under "darkID".
         */
        fun startActivity(context: Context, keyword:String,darkFont: Boolean = true){
            context.startActivity(Intent(context, ZodiacQueryResultActivity::class.java).apply {
                putExtra("darkID", darkFont)
                putExtra("keyword", keyword)
            })
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_zodiac_query_result
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {
    }
}
