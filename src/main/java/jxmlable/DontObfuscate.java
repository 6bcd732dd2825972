package jxmlable;

/**
 * Marker for classes whose names and members are read by reflection (the XML settings), so they
 * must keep their names.
 */
public interface DontObfuscate {
}
