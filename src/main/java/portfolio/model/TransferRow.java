/*
 * Table row for a TransferRequest whose displayed amount starts at the request's notional and
 * grows as matching requests are merged in. Its symbol is the request's currency for cash requests
 * and the asset's symbol otherwise. The route comes from the request, while the side code and
 * amount text come from the running amount. As in FixedTransferRow, only ticker and amount cells
 * are painted and no column is accepted.
 */
package portfolio.model;

import java.awt.Component;

import jclient.BaseAmountRow;
import jclient.Order;

import jcolumn.TickerColumn;

import jfix.FixDimensionTransferRequest.RequestType;
import jfix.TransferRequest;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.jtsrow.RowRef;
import jtable.row.RowSelectionHub;

import jutils.ChartUtils;

public class TransferRow extends BaseAmountRow implements RowSource {
   private final TransferRequest request;
   /**
    * Running total shown in the amount cell and used for the side code; it moves away from
    * request.getNotional as amounts are added.
    */
   private double amount;

   public TransferRequest getRequest() {
      return this.request;
   }

   @Override
   public Order getOrderType() {
      return Order.TRANSFER;
   }

   @Override
   public int getColumnCount() {
      return 5;
   }

   public TransferRow(RowSelectionHub hub, TransferRequest request) {
      // Non-cash requests must carry an asset, because its symbol is read here.
      super(hub, request.getRequestType() == RequestType.CASH ? request.getCurrency() : request.getAsset().getSymbol());
      this.request = request;
      this.amount = request.getNotional();
   }

   @Override
   public boolean acceptsColumn(RowRef row, IColumn column) {
      return false;
   }

   @Override
   public Object getValue() {
      return this.request.getRoute();
   }

   @Override
   public String getTypeName() {
      return Language.get("TRANSFER");
   }

   @Override
   public char getSideCode() {
      int code = this.amount < 0.0D ? -1 : (this.amount == 0.0D ? 0 : 1);
      if (!InvestmentModel.testMode) {
         // '2' for a negative amount, '1' otherwise
         code = code < 0 ? 50 : 49;
      }

      return (char)code;
   }

   @Override
   public String getAmountText() {
      return ChartUtils.formatAmount(this.amount);
   }

   /**
    * Adds to the running amount without the matching checks that mergeRequest applies.
    */
   public void addAmount(double delta) {
      this.amount += delta;
   }

   @Override
   public void renderCell(RowRef row, IColumn column, Component component, boolean selected, boolean focused) {
      boolean render = column instanceof TickerColumn;
      if (!InvestmentModel.testMode) {
         if (render) {
            super.renderCell(row, column, component, selected, focused);
            return;
         }

         render = column instanceof AmountColumn;
      }

      if (!render) {
         return;
      }

      super.renderCell(row, column, component, selected, focused);
   }

   /**
    * Merges only when the account, from-account, to-account and currency all match under
    * ChartUtils.areEqual; the other notional is then added and true returned. A row at 500 merged
    * with a matching -200 shows 300. The stored request is left unchanged, so getRequest still
    * reports the first notional.
    */
   public boolean mergeRequest(TransferRequest other) {
      boolean testMode = InvestmentModel.testMode;
      boolean matches = ChartUtils.areEqual(this.request.getAccount(), other.getAccount());
      if (!testMode) {
         if (!matches) {
            return false;
         }

         matches = ChartUtils.areEqual(this.request.getFromAccount(), other.getFromAccount());
         if (testMode) {
            return matches;
         }

         if (!matches) {
            return false;
         }

         matches = ChartUtils.areEqual(this.request.getToAccount(), other.getToAccount());
         if (testMode) {
            return matches;
         }

         if (!matches) {
            return false;
         }

         matches = ChartUtils.areEqual(this.request.getCurrency(), other.getCurrency());
         if (testMode) {
            return matches;
         }

         if (!matches) {
            return false;
         }

         this.amount += other.getNotional();
         return true;
      }

      return matches;
   }
}
