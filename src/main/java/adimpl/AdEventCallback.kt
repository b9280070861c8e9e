package adimpl

import adconfig.AdStrategy
import android.content.Context

/**
 * The app's receiver of ad events, on the application context.
 */
class AdEventCallback(val context: Context) : AdStrategy
