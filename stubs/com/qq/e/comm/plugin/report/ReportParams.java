// Plain stand-in for the GDT SDK's ReportParams: key/value pairs of a report.
package com.qq.e.comm.plugin.report;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportParams {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
