// Cosmic platform stand-in.
package kd.bos.bill;

import kd.bos.form.FormShowParameter;

public class BillShowParameter extends FormShowParameter {
    private BillOperationStatus billStatus;
    private Object pkId;

    public void setBillStatus(BillOperationStatus billStatus) { this.billStatus = billStatus; }
    public void setPkId(Object pkId) { this.pkId = pkId; }

    @Override
    public String toString() {
        return super.toString() + " " + billStatus + " pk=" + pkId;
    }
}
