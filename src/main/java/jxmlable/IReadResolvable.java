package jxmlable;

/**
 * A value whose read copy is replaced by the instance that readResolve returns (the constants of
 * enum-like classes).
 */
public interface IReadResolvable {

	Object readResolve();
}
