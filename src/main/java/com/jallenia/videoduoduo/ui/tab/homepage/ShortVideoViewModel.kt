package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel

/**
 * No state of its own; only what BaseViewModel provides is used.
 */
class ShortVideoViewModel: BaseViewModel<BaseRepository<*>>() {
}
