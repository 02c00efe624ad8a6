/*
 * Adjusts an F7 list form before it opens, either by appending a filter to its list filters or by
 * setting the custom parameter isIncludeAllSub to true.
 */
package kd.occ.ocbase.common.util;

import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.orm.query.QFilter;

public class F7Utils {

    /**
     * Delegates unchanged, so both add methods have the same effect.
     */
    public static void addCustomF7Filter(BeforeF7SelectEvent e, QFilter filter) {
        addF7Filter(e, filter);
    }

    public static void addF7Filter(BeforeF7SelectEvent e, QFilter filter) {
        e.getFormShowParameter().getListFilterParameter().getQFilters().add(filter);
    }

    public static void setOrgUserF7IncludeAllSub(BeforeF7SelectEvent e) {
        e.getFormShowParameter().setCustomParam("isIncludeAllSub", Boolean.TRUE);
    }
}
