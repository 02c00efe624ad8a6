// Cosmic platform stand-in: =, in, like, or, and dotted paths into base data and entries.
package kd.bos.orm.query;

import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.*;

public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> ors = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter or(String property, String cp, Object value) {
        ors.add(new QFilter(property, cp, value));
        return this;
    }

    public boolean test(DynamicObject obj) {
        return matches(obj, property) || ors.stream().anyMatch(or -> or.test(obj));
    }

    private boolean matches(Object obj, String path) {
        if (obj instanceof DynamicObjectCollection) {
            return ((DynamicObjectCollection) obj).stream().anyMatch(entry -> matches(entry, path));
        }
        if (path == null || obj == null) {
            String actual = String.valueOf(obj instanceof DynamicObject ? ((DynamicObject) obj).getPkValue() : obj);
            switch (cp) {
                case "in":
                    return ((Collection<?>) value).stream().anyMatch(v -> String.valueOf(v).equals(actual));
                case "like":
                    return actual.matches(Pattern.quote(value.toString()).replace("%", "\\E.*\\Q"));
                default:
                    // Any operator other than in and like is tested here as equality, so > or !=
                    // matches equal values, unlike the platform QFilter, which compares by the
                    // operator.
                    return String.valueOf(value).equals(actual);
            }
        }
        String[] head2Rest = path.split("\\.", 2);
        return matches(((DynamicObject) obj).get(head2Rest[0]), head2Rest.length > 1 ? head2Rest[1] : null);
    }

    @Override
    public String toString() {
        return property + " " + cp + " " + value + ors.stream().map(or -> " or " + or).collect(Collectors.joining());
    }
}
