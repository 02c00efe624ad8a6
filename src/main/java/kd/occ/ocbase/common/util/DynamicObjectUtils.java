/*
 * Reads a base-data field's primary key as a long, giving 0 when the field is empty.
 */
package kd.occ.ocbase.common.util;

import kd.bos.dataentity.entity.DynamicObject;

public class DynamicObjectUtils {

    public static long getDynamicObjectLPkValue(DynamicObject obj, String key) {
        DynamicObject basedata = obj.getDynamicObject(key);
        return basedata == null ? 0L : Long.parseLong(basedata.getPkValue().toString());
    }
}
