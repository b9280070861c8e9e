package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.events.RefreshEvent
import com.jallenia.videoduoduo.util.MMKVUtil
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * Registered by App for date, tick and time-set broadcasts. When the day has changed since the
 * last one it saw, it clears the day's withdrawal count (as App does at start) and posts a
 * RefreshEvent so that screens reload their daily data.
 */
class TimeChangeReceiver : BroadcastReceiver() {

    private var day = today()

    override fun onReceive(context: Context, intent: Intent) {
        val now = today()
        if (now != day) {
            day = now
            MMKVUtil.mmkv.removeValueForKey("WITHDRAW_DAY_COUNT")
            EventBus.getDefault().post(RefreshEvent())
        }
    }

    private fun today(): Long {
        val now = Calendar.getInstance()
        val today = Calendar.getInstance()
        today.clear()
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        return today.time.time
    }
}
