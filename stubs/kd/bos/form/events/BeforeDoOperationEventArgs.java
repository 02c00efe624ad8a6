// Cosmic platform stand-in.
package kd.bos.form.events;

import java.util.EventObject;

public class BeforeDoOperationEventArgs extends EventObject {
    public BeforeDoOperationEventArgs(Object source) { super(source); }
    /**
     * Empty here, so a cancel is not recorded, unlike the platform's event.
     */
    public void setCancel(boolean cancel) { }
}
