package adloader

import adconfig.AdLoader
import android.content.Context

/**
 * The app's ad loader, on the application context.
 */
class AdSourceLoader(val context: Context) : AdLoader
