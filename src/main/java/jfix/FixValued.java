/*
 * Types parameterised by an enum supply their text value through fixValue.
 */
package jfix;

public interface FixValued<E extends Enum<E>> {
  String fixValue();
}
