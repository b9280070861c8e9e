/*
 * Shows one image whose URL arrives through newInstance. initView copies the URL from the
 * arguments into urlHead, and initDataObserver loads it with Glide into head_image_view using
 * center crop, rounded corners, full disk caching and a cross-fade, or shows a toast when the URL
 * is empty. initView has to run before initDataObserver for the image to load.
 */
package com.ralterix.android.tools.widget.emoticons

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.widget.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import toast.ToastUtil

/**
 * A simple [Fragment] subclass.
 * Use the [HeadBrowseFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class HeadBrowseFragment : BaseFragment<BaseViewModel<*>>() {
    /**
     * Stays empty unless an argument supplies a URL, and empty leads to the error toast instead of
     * a load.
     */
    private var urlHead: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_head_browse
    }

    override fun initDataObserver() {
        if (!TextUtils.isEmpty(urlHead)) {
            view?.findViewById<ImageView>(R.id.head_image_view)!!.let { imageView ->
                val glide = Glide.with(imageView)
                val requestOptions = RequestOptions()

                // The options become defaults of the RequestManager from Glide.with(imageView);
                // RoundedCorners takes its radius in pixels.
                glide.setDefaultRequestOptions(
                    requestOptions
                        .centerCrop()
                        .transform(RoundedCorners(10))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )

                glide.load(urlHead).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
            }
        } else {
            ToastUtil.show("数据传入错误")
        }
    }

    override fun initView() {
        arguments?.let {
            // A missing key yields "", which initDataObserver treats as an error.
            urlHead = it.getString(INDEX_PATH, "")
        }

    }

    companion object {
        private const val INDEX_PATH = "INDEX_PATH"

        @JvmStatic
        fun newInstance(headUrl: String) =
            HeadBrowseFragment().apply {
                arguments = Bundle().apply {
                    putString(INDEX_PATH, headUrl)
                }
            }
    }
}
