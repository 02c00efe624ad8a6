package kd.occ.ocbase.common.util;

import kd.bos.dataentity.entity.DynamicObject;

public class DynamicObjectUtils {

    /**
     * The long primary key of the base data under key, 0 when there is none.
     */
    public static long getDynamicObjectLPkValue(DynamicObject obj, String key) {
        DynamicObject basedata = obj.getDynamicObject(key);
        return basedata == null ? 0L : Long.parseLong(basedata.getPkValue().toString());
    }
}
