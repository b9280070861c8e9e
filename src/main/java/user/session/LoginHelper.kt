/*
 * Keeps the logged-in user's info in MMKV as Gson JSON and caches the user id in userId, which
 * getLoginInfo and saveLoginInfo both update. saveLoginInfo first initialises Tools with the token
 * and app config. It then stores the JSON plus separate token, binding and isFilterPoint keys;
 * isWxBound reads the bind_wx key.
 */
package user.session

import com.jallenia.videoduoduo.App
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.MMKVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralterix.android.tools.common.Tools

object LoginHelper {

    /**
     * Stays "0" until login info is read or saved.
     */
    var userId: String = "0"
    class LoginInfoToken : TypeToken<LoginInfoBean>()

    fun getLoginInfo(): LoginInfoBean? {
        val loginInfoStr = MMKVUtil.get("login_info", "") as String
        if (loginInfoStr.isEmpty()){
            return null
        }
        val loginInfo = Gson().fromJson<LoginInfoBean>(loginInfoStr, LoginInfoToken().type)
        userId = loginInfo.id
        return loginInfo
    }

    fun isWxBound(): Boolean {
        return MMKVUtil.get("bind_wx", 0) == 1
    }

    fun saveLoginInfo(loginInfo: LoginInfoBean) {
        Tools.init(
            App.application, loginInfo.token,
            AppConfig2.versionName,
            AppConfig2.channel, AppConfig2.projectId, AppConfig2.appClient
        )
        val toJson = Gson().toJson(loginInfo)
        MMKVUtil.put("login_info", toJson)
        MMKVUtil.put("token", loginInfo.token)
        MMKVUtil.put("bind_mobile", loginInfo.bindMobile)
        MMKVUtil.put("bind_wx", loginInfo.bindWechat)
        userId = loginInfo.id
        MMKVUtil.put("isFilterPoint", loginInfo.isFilterPoint)
    }
}
