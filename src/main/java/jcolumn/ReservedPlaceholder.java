/*
 * Empty package-private class with no members or behavior.
 */
package jcolumn;

class ReservedPlaceholder
{
}
