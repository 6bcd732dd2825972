/*
 * Search action that opens the toolbar ticker menu for a product over the current table page of
 * the workspace. hasSelectedPage requires a current page that is not locked and is editable.
 * perform then picks the target row: from the selection manager when a selector context targets
 * table rows, otherwise the table's selected row. It anchors the menu at that row's rectangle.
 */
package feature.search.query;

import feature.mainwin.ToolbarManager;
import feature.search.ActionResult;
import feature.search.SearchContext;
import feature.search.local.locator.AppAction;

import java.awt.Point;
import java.awt.Rectangle;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.ParentWindowSource;
import jclient.TablePage;
import jclient.TickerMenu;

import jfix.ProductMatch;

import pelbetec.selection.SelectionTarget;
import pelbetec.selection.SelectionUtils;
import pelbetec.selection.Selector;

public class TableRowMenuAction extends AppAction {
   private final ProductMatch product;

   public TableRowMenuAction(ProductMatch product) {
      this.product = product;
   }

   public static boolean hasSelectedPage() {
      boolean refreshing = QueryTracker.refreshCounter != 0;
      TablePage page = AppContext.getInstance().getWorkspace().getPages().getCurrentPage();
      if (!refreshing) {
         if (page == null) {
            return false;
         }
      }

      boolean result = page.getState().isLocked();
      if (!refreshing) {
         if (result) {
            return false;
         }

         result = page.getState().isEditable();
      }

      return result;
   }

   @Override
   public void perform(SearchContext context, ActionResult result) {
      boolean refreshing = QueryTracker.refreshCounter != 0;
      if (refreshing) {
         return;
      }

      if (hasSelectedPage()) {
         TablePage page = this.getApp().getWorkspace().getPages().getCurrentPage();
         CustomTable table = page.getTable();
         Selector selector = this.getApp().getHotkeys().getSelectionManager().getSelector();
         if (table != null && selector != null) {
            ParentWindowSource row = SelectionUtils.filter(selector.getContexts(), SelectionTarget.TABLE_ROW).length != 0
                  ? this.getApp().getHotkeys().getSelectionManager().getTargetRow(page)
                  : page.getRow(table.getSelectedRow(), true);
            Rectangle rect;
            // A row id of -1 marks the empty row, which is selected and used as the anchor; in
            // every other case the table's selected row gives the rectangle.
            if (row == null) {
               rect = table.rowRect(table.getSelectedRow());
            } else if (row.getRowId() == -1) {
               table.selectRow(page.getEmptyRowIndex());
               rect = table.rowRect(page.getEmptyRowIndex());
            } else {
               rect = table.rowRect(table.getSelectedRow());
            }

            TickerMenu menu = ToolbarManager.getInstance().getMenuHandler();
            menu.setRow(row);
            // Without a rectangle, the menu anchors at the table's top-left corner.
            menu.setAnchor(table, rect != null ? new Point(rect.x, rect.y) : new Point(0, 0));
            menu.show(this.product);
            result.done(0);
            return;
         }
      }

      // Reached when the page check fails or when the table or selector is missing.
      result.fail("No valid page has been found");
   }
}
