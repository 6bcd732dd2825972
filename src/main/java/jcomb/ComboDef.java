package jcomb;

/**
 * The combo definition that comes with a security definition; none for a single contract.
 */
public class ComboDef {
}
