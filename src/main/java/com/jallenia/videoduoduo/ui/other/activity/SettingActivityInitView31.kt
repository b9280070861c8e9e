/*
 * A no-argument callback that shows the toast "谢谢支持" (thanks for your support) through ToastUtil;
 * instance shares one object.
 */
package com.jallenia.videoduoduo.ui.other.activity

import toast.ToastUtil

class SettingActivityInitView31  : () -> Unit {
        companion object {
            val instance = SettingActivityInitView31()
        }
        override fun invoke() {
            ToastUtil.show("谢谢支持")
        }
    }
