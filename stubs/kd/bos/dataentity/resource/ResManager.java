// Cosmic platform stand-in.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resourceId, String projectName, Object... args) {
        // Returns text as given, with no resource lookup or formatting of args.
        return text;
    }
}
