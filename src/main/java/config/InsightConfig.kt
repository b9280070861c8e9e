/*
 * Builds one a_2 at construction, handing it to the objects stored in its a, b and c fields, and
 * exposes it beside an always-true flag.
 */
package config

import com.apm.insight.a_2
import java.util.HashMap
import org.koin.core.logger.Level
import ua.b_2
import ua.d

class InsightConfig {
    private val insight: a_2 = a_2().apply {
        a = d(this)
        b = ua.a_2(this)
        c = b_2(this)
        HashMap<Any?, Any?>()
        d_3 = qa.a_2(Level.NONE)
    }

    private val enabled: Boolean = true

    fun getInsight(): a_2 {
        return insight
    }

    fun getEnabled(): Boolean {
        return enabled
    }
}
