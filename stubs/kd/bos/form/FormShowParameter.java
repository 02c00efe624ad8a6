// Cosmic platform stand-in.
package kd.bos.form;

import java.util.*;

public class FormShowParameter {
    private String formId;
    private final OpenStyle openStyle = new OpenStyle();
    private final Map<String, Object> customParams = new LinkedHashMap<>();

    public void setFormId(String formId) { this.formId = formId; }
    public OpenStyle getOpenStyle() { return openStyle; }
    public Object getCustomParam(String key) { return customParams.get(key); }
    public void setCustomParam(String key, Object value) { customParams.put(key, value); }

    @Override
    public String toString() {
        return formId + (openStyle.showType == null ? "" : " " + openStyle.showType) + (customParams.isEmpty() ? "" : " " + customParams);
    }
}
