/*
 * Interface for anything that can supply a text label string.
 */
package jtable.row;

public interface LabelProvider {
    String getLabel();
}
