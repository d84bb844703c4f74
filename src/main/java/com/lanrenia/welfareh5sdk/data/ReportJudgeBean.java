/*
 * Filled by WelfareController from the report.check reply; each ifXReport is true only for the
 * exact string "1", so null, absent or "0" values all give false.
 */
package com.lanrenia.welfareh5sdk.data;

/**
 * 支付上报校验结果：report为"0"时按各平台的值过滤，平台值"1"为上报
 */
public class ReportJudgeBean {
    public String report;
    public String tt;
    public String gdt;
    public String ks;
    public String ql;

    public boolean ifTTReport() {
        return "1".equals(tt);
    }

    public boolean ifGDTReport() {
        return "1".equals(gdt);
    }

    public boolean ifKSReport() {
        return "1".equals(ks);
    }

    public boolean ifQLReport() {
        return "1".equals(ql);
    }
}
