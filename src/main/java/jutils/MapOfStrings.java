package jutils;

import java.util.LinkedHashMap;

/**
 * A map of strings to strings, kept in the order they were put, as settings store it.
 */
public class MapOfStrings extends LinkedHashMap<String, String> {
}
