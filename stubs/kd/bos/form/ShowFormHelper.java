// Cosmic platform stand-in.
package kd.bos.form;

import kd.bos.list.ListShowParameter;

public class ShowFormHelper {
    public static ListShowParameter createShowListForm(String formId, boolean isLookUp, int f7Style, boolean isMultiSelect) {
        // Only formId is set; the lookup, style and multi-select arguments are ignored.
        ListShowParameter parameter = new ListShowParameter();
        parameter.setFormId(formId);
        return parameter;
    }
}
