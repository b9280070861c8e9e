/*
 * Holds one history row: a name and its signal as display text.
 */
package com.ralterix.android.tools.netlib

class WifiAnalysisHistoryBean(val name: String,val signal: String){
}
