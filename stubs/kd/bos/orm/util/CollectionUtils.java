// Cosmic platform stand-in.
package kd.bos.orm.util;

import java.util.*;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) { return collection == null || collection.isEmpty(); }
    public static boolean isEmpty(Map<?, ?> map) { return map == null || map.isEmpty(); }
}
