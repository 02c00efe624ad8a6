// Cosmic platform stand-in.
package kd.bos.form.field.events;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.list.ListShowParameter;

public class BeforeF7SelectEvent {
    private final IDataEntityProperty property;
    private final ListShowParameter formShowParameter;

    public BeforeF7SelectEvent(IDataEntityProperty property, ListShowParameter formShowParameter) {
        this.property = property;
        this.formShowParameter = formShowParameter;
    }

    public IDataEntityProperty getProperty() { return property; }
    public ListShowParameter getFormShowParameter() { return formShowParameter; }
}
