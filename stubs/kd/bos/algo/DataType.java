// Cosmic platform stand-in.
package kd.bos.algo;

public enum DataType { LongType, IntegerType }
