/*
 * Gives the columns keyed 94 and 95 in the layout passed to the base builder the titles Allocation
 * and Pct_of_Allocation.
 */
package portfolio;

import jcolumn.ColumnLayout;

final class AllocationColumns
    extends ColumnLayoutBuilder {

  AllocationColumns(ColumnLayout layout) {
    super(layout);
  }

  void populate() {
    setColumnTitle(94, "Allocation");
    setColumnTitle(95, "Pct_of_Allocation");
  }
}
