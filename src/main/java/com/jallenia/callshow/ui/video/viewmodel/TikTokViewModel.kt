package com.jallenia.callshow.ui.video.viewmodel

import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel

/**
 * The video pager's view model; everything it uses comes from BaseViewModel.
 */
class TikTokViewModel : BaseViewModel<BaseRepository<*>>()
