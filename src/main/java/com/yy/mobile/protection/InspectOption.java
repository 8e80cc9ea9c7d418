/*
 * Option key names that ProtectionProcessor looks up in the annotation-processor options map.
 */
package com.yy.mobile.protection;

public class InspectOption {
    public static String YYLint = "yylint.bbajl.asfsdfa.fjawefasds";

    public static String KtLint = "ktlint.dsfd.fdsf.sads";

    public static String YYCheckStyle = "yycheckstyle.dsaf.asfsasdfsdfa.fsdf";
}
