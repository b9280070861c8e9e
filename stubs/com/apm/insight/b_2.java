// Stand-in for a settings holder of the APMInsight crash SDK (com.apm.insight, a vendor SDK that
// is not served), under the shrunk name the code reads: its log level (a), which the crash
// storage reads before it logs an error of its own.
package com.apm.insight;

public final class b_2 {
    public static int a;

    private b_2() {
    }
}
