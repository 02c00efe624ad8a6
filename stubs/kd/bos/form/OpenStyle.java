// Cosmic platform stand-in.
package kd.bos.form;

public class OpenStyle {
    ShowType showType;

    public void setShowType(ShowType showType) { this.showType = showType; }
}
