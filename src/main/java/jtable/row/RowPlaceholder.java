/*
 * Empty package-private class with no members or behaviour.
 */
package jtable.row;

class RowPlaceholder {
}
