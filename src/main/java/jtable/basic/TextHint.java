package jtable.basic;

/**
 * A renderer of a row's text that tells how sure the value is: plain, a hint, or calculated.
 */
public interface TextHint extends CellRenderer {
}
