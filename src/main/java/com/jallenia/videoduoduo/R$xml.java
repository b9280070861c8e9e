/*
 * Holds one int resource id for each of ten XML resources as static constants, for use wherever an
 * XML resource id is expected; the private constructor keeps the class from being instantiated.
 */
package com.jallenia.videoduoduo;

public final class R$xml {
    public static final int backup_descriptor = 2132017152;
    public static final int backup_rules = 2132017153;
    public static final int bd_file_paths = 2132017154;
    public static final int csj_file_path = 2132017156;
    public static final int data_extraction_rules = 2132017157;
    public static final int file_path = 2132017158;
    public static final int gdt_file_path = 2132017159;
    public static final int network_security_config = 2132017161;
    public static final int pangle_file_paths = 2132017162;
    public static final int sigmob_provider_paths = 2132017163;

    private R$xml() {
    }
}
