/*
 * An empty view model that adds nothing to BaseViewModel, bound to a repository of any type.
 */
package com.jallenia.callshow.ui.video.viewmodel

import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel

class FuncViewModel : BaseViewModel<BaseRepository<*>>() {

}
