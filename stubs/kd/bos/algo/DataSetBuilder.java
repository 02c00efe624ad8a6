// Cosmic platform stand-in.
package kd.bos.algo;

import java.util.List;

public class DataSetBuilder extends DataSet {
    public DataSetBuilder(List<Field> fields) { super(fields); }
    public void append(Object[] values) { add(values); }
    public DataSet build() { return this; }
}
