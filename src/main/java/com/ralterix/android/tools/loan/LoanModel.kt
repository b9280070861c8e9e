package com.ralterix.android.tools.loan

/**
 * One row of a repayment schedule as the loan adapters show it: str1 the month number (or a
 * column title in a header row), str2 the month's payment, str3 its principal, str4 its interest
 * and str5 the principal still owed after it.
 */
class LoanModel(
    var str1: String = "",
    var str2: String = "",
    var str3: String = "",
    var str4: String = "",
    var str5: String = ""
)
