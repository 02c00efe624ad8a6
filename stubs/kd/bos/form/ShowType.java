// Cosmic platform stand-in.
package kd.bos.form;

public enum ShowType { MainNewTabPage }
