/*
 * Fetches a list of jokes on the IO dispatcher, keeps their text in mData and shows the entry at
 * mPos in the content view. Clicking the update view then steps mPos through the list. The fetch
 * coroutine and the click handler share mData and mPos, and both touch them only on the main
 * thread.
 */
package com.ralterix.android.tools.widget.joke

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.apiLib
import com.ralterix.android.tools.widget.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JokeFragment : BaseFragment<BaseViewModel<*>>() {
    /**
     * Joke texts in response order, cleared and refilled on each successful fetch.
     */
    val mData: ArrayList<String> = ArrayList()
    /**
     * Index of the joke currently shown.
     */
    var mPos = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_joke
    }

    override fun initDataObserver() {

    }

    override fun initView() {

        val tv = view?.findViewById<TextView>(R.id.must_joke_update_tv)
        val tv2 = view?.findViewById<TextView>(R.id.must_joke_content_tv)
        launch(Dispatchers.IO) {
            // runCatching turns a thrown request error into a failed result, so an error or a
            // non-200 code leaves the text unchanged.
            val result = kotlin.runCatching {
                val map = HashMap<String, String>()
                apiLib.getJoke(map)
            }

            if (result.isSuccess) {
                val response =  result.getOrThrow()
                if (response.code == 200) {
                    // The list is rebuilt on the main thread, the same thread the click handler
                    // reads it from.
                    withContext(Dispatchers.Main) {
                        mData.clear()
                        response.data.list.forEach {
                            mData.add(it.content)
                        }
                        if (mData.isNotEmpty()) {
                            tv2?.text = mData[mPos]
                        }
                    }
                }
            }
        }

        // Each click shows the next joke, wrapping around to the first
        tv?.clickDelay {
            if (mData.isNotEmpty()) {
                // With 3 jokes and mPos at 2, a click makes it 3, which resets to 0.
                mPos++
                if (mPos >= mData.size) {
                    mPos = 0
                }
                tv2?.text = mData[mPos]
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(@LayoutRes layoutId: Int? = null): JokeFragment {
            return JokeFragment().apply {
                val args = Bundle()
                // A null layoutId still attaches the bundle, just empty.
                if (layoutId != null) {
                    args.putInt("layoutResID", layoutId)
                }
                arguments = args
            }
        }
    }
}
