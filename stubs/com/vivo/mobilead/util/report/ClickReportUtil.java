// Plain stand-in for the vivo ad SDK's ClickReportUtil: logs the report (tag ReportUtil).
package com.vivo.mobilead.util.report;

import android.util.Log;

import com.vivo.ad.model.AdItem;

public class ClickReportUtil {

    public static void reportClick(AdItem item, String clickUrl) {
        Log.d("ReportUtil", "reportClick " + (item == null ? null : item.getAdId()) + " " + clickUrl);
    }
}
