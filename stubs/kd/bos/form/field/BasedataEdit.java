// Cosmic platform stand-in.
package kd.bos.form.field;

import java.util.*;

import kd.bos.form.field.events.*;

public class BasedataEdit {
    private final List<BeforeF7SelectListener> listeners = new ArrayList<>();

    public void addBeforeF7SelectListener(BeforeF7SelectListener listener) { listeners.add(listener); }
    public void fireBeforeF7Select(BeforeF7SelectEvent e) { listeners.forEach(listener -> listener.beforeF7Select(e)); }
}
