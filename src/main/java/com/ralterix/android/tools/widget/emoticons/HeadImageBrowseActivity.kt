/*
 * Shows a swipeable set of images whose URLs arrive in the launching Intent, and lets the user
 * share the image on screen or download it to local storage. gotoHeadBrowseActivity packs the URL
 * array, a parallel ID array, the start page and flags into extras, and initView reads them back,
 * adds one fragment per URL and wires the title bar and download button. A download asks for
 * storage permission, names the file after the MD5 of its URL plus the URL's extension, and starts
 * it through AriaDownloadNewManagement. Its callback shows the outcome on the main thread and asks
 * the media scanner to index the saved file.
 */
package com.ralterix.android.tools.widget.emoticons

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.downloader.AriaDownloadManagement
import com.ralterix.android.tools.downloader.AriaDownloadNewCallback
import com.ralterix.android.tools.downloader.AriaDownloadNewManagement
import com.ralterix.android.tools.widget.DialogUtils
import com.ralterix.android.tools.widget.LoadingDialog
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.wallpaper.WallpaperUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionUtil
import java.io.File
import java.net.URL

class HeadImageBrowseActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Read at the same position as mHeadList when downloading; if it is null or shorter than the
     * URL array, the lookup throws and the surrounding catch shows the error toast.
     */
    private var mHeadIDList: Array<String>? = null
    private var mHeadList: Array<String>? = null
    private var mCurPos = 0
    private var mFragmentAdapter: FragmentAdapter? = null
    private var index = 0
    /**
     * Stays 4 when the Intent has no type extra, which is the case for launches through
     * gotoHeadBrowseActivity because it never writes that key.
     */
    private var imageType = 4
    private var isOneAd = false
    private var isAdDownload = false
    private var isAdShare = false
    private var wxShare = false
    var mLoadingDialog: LoadingDialog? = null

    // 主体viewpager
    private lateinit var headPager: ViewPager2

    override fun initDataObserver() {}

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_head_image_browse
    }

    override fun initView() {

        // The download manager is bound to this activity here, before any download button press
        // can call startOneDownloadFile.
        AriaDownloadNewManagement.instance.initDownload(this)
        headPager = findViewById<View>(R.id.must_head_pager_vp2) as ViewPager2
        mLoadingDialog = LoadingDialog(this)
        mHeadList = intent.getStringArrayExtra(GOTO_HEAD_LIST_KEY)
        mHeadIDList = intent.getStringArrayExtra(GOTO_HEAD_ID_LIST_KEY)
        index = intent.getIntExtra(GOTO_HEAD_INDEX_KEY, 0)
        imageType = intent.getIntExtra(GOTO_HEAD_TYPE_KEY, 4)
        isOneAd = intent.getBooleanExtra(GOTO_HEAD_IS_AD_KEY, false)
        wxShare = intent.getBooleanExtra(GOTO_HEAD_WX_SHARE, false)
        // Starts at the requested page; the page-change callback keeps it in step with later
        // swipes.
        mCurPos = index
        mFragmentAdapter = FragmentAdapter(this)
        if (mHeadList != null) {
            for (i in mHeadList!!.indices) {
                val headUrl = mHeadList!![i]
                // Each fragment gets position i and ID i*10, so the third URL becomes position 2
                // with ID 20, and no two IDs are equal.
                mFragmentAdapter?.addFragment(HeadBrowseFragment.newInstance(headUrl), i, i * 10L)
            }
            // With more than two images, two pages are kept alive on each side of the current one;
            // with one or two, the limit equals the item count, so two images give a limit of 2.
            if (mHeadList!!.size > 2) {
                headPager.setOffscreenPageLimit(2)
            } else {
                headPager.setOffscreenPageLimit(mFragmentAdapter!!.itemCount)
            }
        }

        headPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mCurPos = position
                // Posts message 1 carrying the new position in arg1 to mHandler, delayed by 500
                // ms.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 500)
            }
        })
        // The callback is registered before the adapter and the starting page are set, so
        // selection changes caused by these two calls reach it.
        headPager.adapter = mFragmentAdapter
        // ViewPager2 clamps this to the adapter's range, so an index past the end opens the last
        // image.
        headPager.setCurrentItem(index)


        findViewById<View>(R.id.must_title_back_any).setOnClickListener {
            onBackPressed()
        }
        // The share button appears only when the launcher passed wxShare as true.
        findViewById<View>(R.id.must_title_share_any).visibility = if (wxShare) View.VISIBLE else View.GONE

        findViewById<View>(R.id.must_title_share_any).setOnClickListener {
            val currentItem = headPager.getCurrentItem()
            // Uses the pager's current item rather than mCurPos, so it always matches the visible
            // page.
            val bgUrl = mHeadList!![currentItem]
            LibProjectListener.listener?.shareImage(bgUrl)
        }

        findViewById<View>(R.id.must_but_download_any).clickDelay {
            // The explanation dialog is shown first, then the permission request runs; the
            // download starts only if every requested permission is granted.
            DialogUtils.showPermissionTipsDialog(this@HeadImageBrowseActivity)
            PermissionUtil.request(this@HeadImageBrowseActivity)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).request { allGranted, _, _ ->
                    if (allGranted) {
                        try {
                            val currentItem = headPager.getCurrentItem()
                            val headUrl = mHeadList!![currentItem]
                            val headId = mHeadIDList!![currentItem]
                            // 以原网络地址的MD5作为文件名
                            val urlMD5 = WallpaperUtils.md5(headUrl)
                            // Default extension, kept whenever the URL cannot be parsed or its
                            // path yields no suffix.
                            var urlSuffix = ".jpg"
                            try {
                                val url = URL(headUrl)
                                val header = url.path
                                // Takes everything from the last dot of the URL path, dot
                                // included, so "/img/a1.png" gives ".png"; a path without a dot
                                // makes lastIndexOf return -1, substring throws, and ".jpg" is
                                // kept.
                                urlSuffix = header.substring(header.lastIndexOf("."))
                            } catch (e: Exception) {
                            }
                            // The same name is used later to find the finished file, so the two
                            // must stay identical.
                            val urlName = urlMD5 + urlSuffix
                            // Shown before the download starts; it is dismissed either in the
                            // completion callback or in the catch below.
                            mLoadingDialog?.show()
                            AriaDownloadNewManagement.instance
                                .startOneDownloadFile(headUrl, urlName, object : AriaDownloadNewCallback {
                                    override fun onDownloadProgress(progress: Int) {}
                                    override fun onDownloadComplete(success: Boolean) {
                                        // Toast and dialog work is launched on Dispatchers.Main
                                        // through the activity's own coroutine scope, while the
                                        // file check below runs on whatever thread delivers the
                                        // callback.
                                        this@HeadImageBrowseActivity.launch(Dispatchers.Main) {
                                            // Any unsuccessful result shows the same
                                            // storage-permission message.
                                            showToast(if (success) "下载成功 SDcard/Download目录" else "您未开启储存权限，无法使用此功能")
                                            mLoadingDialog?.dismiss()
                                        }
                                        try {
                                            if (success) {
                                                // Looks for the file in the one-file download
                                                // directory under the name passed to
                                                // startOneDownloadFile.
                                                val imageFile = File(
                                                    AriaDownloadManagement.instance.DOWNLOAD_ONE_DIR_PATH,
                                                    urlName
                                                )
                                                if (imageFile.exists()) {
                                                    val currentPhotoPath = imageFile.absolutePath
                                                    notifyAlbumBroadcast(
                                                        this@HeadImageBrowseActivity,
                                                        currentPhotoPath
                                                    )
                                                }
                                            }
                                        } catch (e: Exception) {

                                        }
                                    }
                                })
                        } catch (e: Exception) {
                            // Catches failures from the array lookups, hashing or starting the
                            // download, and closes the loading dialog that may already be showing.
                            e.printStackTrace()
                            showToast("URL下载异常")
                            mLoadingDialog?.dismiss()
                        }
                    }
                }
        }
    }


    /**
     * 向系统相册库中插入一条照片数据，使得照片可以在系统相册中被记录
     */
    fun notifyAlbumBroadcast(context: Context, filePath: String) {
        // The scanner's own action takes the file's path; the second action gets a content URI,
        // whose authority must match the FileProvider declared in the manifest.
        val uri: Uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileProvider",
            File(filePath)
        )
        // The first broadcast passes a plain file URI with the standard scanner action.
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(File(filePath))
            )
        )
        context.sendBroadcast(
            Intent(
                "android.intent.action.ACTION_MEDIA_SCANNER_SCAN_FILE",
                uri
            )
        )
    }

    companion object {

        /**
         * These keys are private, so gotoHeadBrowseActivity is the only code shown that writes the
         * extras initView reads.
         */
        private const val GOTO_HEAD_LIST_KEY = "GOTO_HEAD_LIST_KEY"
        private const val GOTO_HEAD_ID_LIST_KEY = "GOTO_HEAD_ID_LIST_KEY"
        private const val GOTO_HEAD_INDEX_KEY = "GOTO_HEAD_INDEX_KEY"
        private const val GOTO_HEAD_TYPE_KEY = "GOTO_HEAD_TYPE_KEY"
        private const val GOTO_HEAD_IS_AD_KEY = "GOTO_HEAD_IS_AD_KEY"
        private const val GOTO_HEAD_WX_SHARE = "GOTO_HEAD_WX_SHARE"
        /**
         * Request codes; this class uses only IMAGE_HEAD_BACK_KEY, when it is started for a
         * result.
         */
        const val IMAGE_BACK_KEY = 10089
        const val IMAGE_GROUP_BACK_KEY = 10099
        const val IMAGE_HEAD_BACK_KEY = 10100

        /** A tap on the title bar: back closes the screen, share shares the image shown. */
        @JvmStatic
        fun onViewClick(activity: HeadImageBrowseActivity, view: View?) {
            when (view?.id) {
                R.id.must_title_back_any -> activity.onBackPressed()
                // Resolves the image the same way as the inline share listener, by the pager's
                // current item.
                R.id.must_title_share_any -> LibProjectListener.listener?.shareImage(activity.mHeadList!![activity.headPager.currentItem])
            }
        }

        /**
         * 启动HeadImageBrowseActivity界面
         *
         * @param activity 父类Activity
         * @param urlList  图片地址集合
         * @param index    默认浏览页
         */
        @JvmStatic
        fun gotoHeadBrowseActivity(
            activity: Activity,
            urlList: Array<String>,
            urlIdList: Array<String>,
            index: Int,
            isAd: Boolean,
            wxShare: Boolean
        ) {
            val intent = Intent(activity, HeadImageBrowseActivity::class.java)
            intent.putExtra(GOTO_HEAD_INDEX_KEY, index)
            intent.putExtra(GOTO_HEAD_LIST_KEY, urlList)
            intent.putExtra(GOTO_HEAD_ID_LIST_KEY, urlIdList)
            intent.putExtra(GOTO_HEAD_IS_AD_KEY, isAd)
            intent.putExtra(GOTO_HEAD_WX_SHARE, wxShare)
            // Started for a result under IMAGE_HEAD_BACK_KEY, so the caller's onActivityResult can
            // recognise the return from this screen by that code.
            activity.startActivityForResult(intent, IMAGE_HEAD_BACK_KEY)
        }
    }
}
