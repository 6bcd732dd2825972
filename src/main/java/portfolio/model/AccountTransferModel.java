/*
 * Collects, for one account id and model id, the account positions and currency positions to
 * transfer, and turns them into TransferRequests scaled by a single factor. Callers add positions,
 * set the factor through setScaleFactor, then call submit, which sends the account/model spec to
 * PortfolioContext with a wrapped TransferSubmitCallback. That callback reads the collections back
 * through the static helpers and builds each request with buildCurrencyRequest or
 * buildTransferRequest. reset empties both collections and puts the total and factor back to
 * Double.MAX_VALUE.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.AccountPosition;

import jalrotor.models.Callbacks;

import jfix.Side;
import jfix.TransferRequest;

import portfolio.PortfolioContext;

class AccountTransferModel {
   private final String accountId;
   private final String modelId;
   private final ArrayList<AccountPosition> transfers = new ArrayList<>();
   private final Map<String, CurrencyPosition> currencyPositions = new HashMap<>();
   /**
    * Filled lazily by getTotal and cleared only by reset, so transfers added after the first
    * getTotal call are not reflected.
    */
   private double totalValue;
   /**
    * Starts at Double.MAX_VALUE, so it must be set before getTotal or request building; otherwise
    * the products overflow or come out enormous.
    */
   private double scaleFactor;

   public AccountTransferModel(String accountId, String modelId) {
      this.totalValue = Double.MAX_VALUE;
      this.scaleFactor = Double.MAX_VALUE;
      this.accountId = accountId;
      this.modelId = modelId;
   }

   public void reset() {
      this.scaleFactor = this.totalValue = Double.MAX_VALUE;
      this.transfers.clear();
      this.currencyPositions.clear();
   }

   public void addCurrencyPosition(CurrencyPosition position) {
      // Keyed by symbol, so a second position in the same symbol replaces the first.
      this.currencyPositions.put(CurrencyPosition.getSymbol(position), position);
   }

   public void addTransfer(AccountPosition transfer) {
      this.transfers.add(transfer);
   }

   /**
    * Sums market value times the scale factor over all transfers once and caches the result;
    * transfers worth 1000 and 500 with factor 0.5 give 750.
    */
   public double getTotal() {
      boolean testMode = InvestmentModel.testMode;
      double total = this.totalValue;
      if (!testMode) {
         AccountTransferModel model;
         computed: {
            // Double.MAX_VALUE marks a total that has not been computed yet
            if (total == Double.MAX_VALUE) {
               this.totalValue = 0.0D;
               Iterator<AccountPosition> iterator = this.transfers.iterator();

               do {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  AccountPosition transfer = iterator.next();
                  model = this;
                  if (testMode) {
                     break computed;
                  }

                  model.totalValue += transfer.getMarketValue() * this.scaleFactor;
               } while(!testMode);
            }

            model = this;
         }

         total = model.totalValue;
      }

      return total;
   }

   public void submit() {
      PortfolioContext.submitRequest(new AccountSpec(this.accountId, this.modelId), Callbacks.wrap(new TransferSubmitCallback(this)));
   }

   static double setScaleFactor(AccountTransferModel model, double scaleFactor) {
      return model.scaleFactor = scaleFactor;
   }

   static double getScaleFactor(AccountTransferModel model) {
      return model.scaleFactor;
   }

   static String getAccountId(AccountTransferModel model) {
      return model.accountId;
   }

   static String getModelId(AccountTransferModel model) {
      return model.modelId;
   }

   static Map getCurrencyPositions(AccountTransferModel model) {
      return model.currencyPositions;
   }

   static TransferRequest buildCurrencyRequest(AccountTransferModel model, CurrencyPosition position) {
      return model.toCurrencyRequest(position);
   }

   static ArrayList getTransfers(AccountTransferModel model) {
      return model.transfers;
   }

   static TransferRequest buildTransferRequest(AccountTransferModel model, AccountPosition transfer) {
      return model.toTransferRequest(transfer);
   }

   private TransferRequest toCurrencyRequest(CurrencyPosition position) {
      // Rounded to a whole amount: 1234.6 with factor 0.5 gives 617.3, sent as 617.
      double amount = Math.round(CurrencyPosition.getAmount(position) * this.scaleFactor);
      return new TransferRequest(this.accountId, this.modelId, "Core", CurrencyPosition.getSymbol(position), amount, 1);
   }

   private TransferRequest toTransferRequest(AccountPosition transfer) {
      // The quantity sent is the rounded absolute scaled value, while the side follows the sign of
      // the unscaled quantity: -30 with factor 0.5 becomes 15 on the SELL side, and zero also maps
      // to SELL.
      double quantity = Math.round(Math.abs(transfer.getQuantity() * this.scaleFactor));
      return new TransferRequest(this.accountId, this.modelId, "Core", transfer.getArticle(), quantity, transfer.getPrice(), transfer.getQuantity() > 0 ? Side.BUY : Side.SELL, 1);
   }
}
