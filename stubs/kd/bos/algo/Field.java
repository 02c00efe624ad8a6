// Cosmic platform stand-in.
package kd.bos.algo;

public class Field {
    private final String name;

    /**
     * This stub drops dataType and keeps only the name; the platform's Field also carries its
     * type.
     */
    public Field(String name, DataType dataType) { this.name = name; }
    public String getName() { return name; }
}
