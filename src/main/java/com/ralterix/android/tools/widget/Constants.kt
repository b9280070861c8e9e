/*
 * Holds two lookup tables that map the same twelve name strings to icon resources, one set for
 * dialogs and one for general use.
 */
package com.ralterix.android.tools.widget

object Constants {


    /**
     * Icons from the icon_dialog_ resource family. A key that is absent from the table makes get
     * return null rather than fail.
     */
    val dialogConstellationIcon = hashMapOf(
        "白羊座" to R.mipmap.icon_dialog_baiyang,
        "处女座" to R.mipmap.icon_dialog_chunv,
        "金牛座" to R.mipmap.icon_dialog_jinniu,
        "巨蟹座" to R.mipmap.icon_dialog_juxie,
        "摩羯座" to R.mipmap.icon_dialog_mojie,
        "射手座" to R.mipmap.icon_dialog_sheshou,
        "狮子座" to R.mipmap.icon_dialog_shizi,
        "双鱼座" to R.mipmap.icon_dialog_shuangyu,
        "双子座" to R.mipmap.icon_dialog_shuangzi,
        "水瓶座" to R.mipmap.icon_dialog_shuiping,
        "天秤座" to R.mipmap.icon_dialog_tiancheng,
        "天蝎座" to R.mipmap.icon_dialog_tianxie,
    )

    /**
     * Same keys as dialogConstellationIcon but pointing at the icon_ resources, so one key can
     * pick either style.
     */
    val constellationIcon = hashMapOf(
        "白羊座" to R.mipmap.icon_baiyang,
        "处女座" to R.mipmap.icon_chunv,
        "金牛座" to R.mipmap.icon_jinniu,
        "巨蟹座" to R.mipmap.icon_juxie,
        "摩羯座" to R.mipmap.icon_mojie,
        "射手座" to R.mipmap.icon_sheshou,
        "狮子座" to R.mipmap.icon_shizi,
        "双鱼座" to R.mipmap.icon_shuangyu,
        "双子座" to R.mipmap.icon_shuangzi,
        "水瓶座" to R.mipmap.icon_shuiping,
        "天秤座" to R.mipmap.icon_tiancheng,
        "天蝎座" to R.mipmap.icon_tianxie,
    )
}
