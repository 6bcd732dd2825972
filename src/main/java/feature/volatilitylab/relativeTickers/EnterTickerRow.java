/*
 * Final row of the comparison table: a two-column, non-editable row that shows a localized prompt
 * for entering a ticker. SymbolInputAcceptor accepts typed symbols only on this row type. Its two
 * style getters read the table's menu state, so the prompt disappears while the ticker menu is
 * open.
 */
package feature.volatilitylab.relativeTickers;

import jclient.TableRow;

import jcolumn.Column;
import jcolumn.ColumnRowSource;
import jcolumn.Layout;
import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

import ji18n.Language;

/** Row for the relative tickers comparison table that display a prompt to enter a new ticker comparison */
class EnterTickerRow extends TableRow implements ColumnRowSource {
   @Override
   public RelativeTickersTable getTable() {
      return (RelativeTickersTable)super.getTable();
   }

   @Override
   public int getColumnCount() {
      return 2;
   }

   @Override
   public boolean isCellEditable() {
      return false;
   }

   public EnterTickerRow(RelativeTickersTable tableModel) {
      super(tableModel);
   }

   @Override
   public void onSelectionStart() {
   }

   @Override
   public void onSelectionEnd() {
   }

   @Override
   public Column createColumn(Layout layout, int columnIndex) {
      // Columns come straight from the layout, so this row shares the quote rows' column
      // definitions.
      return layout.getColumnAt(columnIndex);
   }

   @Override
   public StyledText[] getEnterTickerStyles() {
      // With flipCount at 0 the result is empty while the ticker menu is visible and holds one
      // prompt otherwise. For example, with the menu closed, size goes from 0 to 1 and a single
      // styled text is returned.
      int size = getTable().isMenuVisible() ? 1 : 0;
      if(RelativeTickersTable.flipCount == 0) {
         if(size != 0) {
            return new StyledText[0];
         }

         size = 1;
      }

      StyledText[] out = new StyledText[size];
      out[0] = DecorationStyle.FONT_M2B.styleNotation(Language.getText("Enter_ticker"));
      return out;
   }

   @Override
   public StyledText[] getNewTickerStyles() {
      // Same visibility rule as getEnterTickerStyles, but returns the bold tooltip text for a new
      // ticker.
      int size = getTable().isMenuVisible() ? 1 : 0;
      if(RelativeTickersTable.flipCount == 0) {
         if(size != 0) {
            return new StyledText[0];
         }

         size = 1;
      }

      StyledText[] out = new StyledText[size];
      out[0] = DecorationStyle.BOLD.styleNotation(Language.getText("New_Ticker_ToolTip"));
      return out;
   }
}
