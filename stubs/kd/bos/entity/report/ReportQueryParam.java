// Cosmic platform stand-in.
package kd.bos.entity.report;

import java.util.*;

public class ReportQueryParam {
    private final FilterInfo filter;
    private Map<String, Object> customParam = new HashMap<>();

    public ReportQueryParam(FilterInfo filter) { this.filter = filter; }
    public FilterInfo getFilter() { return filter; }
    public Map<String, Object> getCustomParam() { return customParam; }
    public void setCustomParam(Map<String, Object> customParam) { this.customParam = customParam; }
}
