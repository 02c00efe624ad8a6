// Cosmic platform stand-in.
package kd.bos.algo;

import java.util.*;

public class DataSet extends ArrayList<Object[]> {
    public final List<Field> fields;

    DataSet(List<Field> fields) { this.fields = fields; }
}
