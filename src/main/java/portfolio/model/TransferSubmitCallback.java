/*
 * Runs once the model's open state is known. A closed model only logs a warning. An open one sends
 * through the TransferGateway one request per currency position, then one per account position,
 * each built by AccountTransferModel with its scale factor. When cash transfers are enabled in the
 * settings and the position's security type requires it, a cash request for that position's
 * notional is sent right after its position request.
 */
package portfolio.model;

import java.util.Iterator;

import app.AccountPosition;

import jalrotor.models.Callback;

import jclient.AppContext;

import jfix.TransferRequest;

import jutils.ChartUtils;

class TransferSubmitCallback implements Callback<Boolean> {
   final AccountTransferModel model;

   TransferSubmitCallback(AccountTransferModel model) {
      this.model = model;
   }

   @Override
   public void execute(Boolean open) {
      boolean testMode = InvestmentModel.testMode;
      if (!testMode) {
         if (!open) {
            ChartUtils.logWarning(" Can't transfer to closed model %s for account %s", new Object[]{AccountTransferModel.getModelId(this.model), AccountTransferModel.getAccountId(this.model)});
            return;
         }

         Iterator iterator = AccountTransferModel.getCurrencyPositions(this.model).values().iterator();

         while(true) {
            if (iterator.hasNext()) {
               CurrencyPosition position = (CurrencyPosition)iterator.next();
               TransferRequest request = AccountTransferModel.buildCurrencyRequest(this.model, position);
               ChartUtils.logDebug(" send currency position %s", new Object[]{request});
               TransferGateway.getInstance().send(request);
               if (testMode) {
                  break;
               }

               if (!testMode) {
                  continue;
               }
            }

            iterator = AccountTransferModel.getTransfers(this.model).iterator();
            break;
         }

         while(iterator.hasNext()) {
            AccountPosition transfer = (AccountPosition)iterator.next();
            TransferRequest request = AccountTransferModel.buildTransferRequest(this.model, transfer);
            ChartUtils.logDebug(" send position transfer %s", new Object[]{request});
            TransferGateway.getInstance().send(request);
            // The setting is read again for each position, so a change made during the loop
            // affects the positions that remain.
            boolean sendCash = AppContext.getInstance().getSettings().isCashTransferEnabled();
            cash: {
               if (!testMode) {
                  if (!sendCash) {
                     break cash;
                  }

                  sendCash = transfer.getArticle().getSecType().requiresCashTransfer();
               }

               if (sendCash) {
                  // Move the position's cash value in the opposite direction
                  double quantity = request.getQuantity();
                  double price = request.getPrice();
                  char side = request.getSide();
                  // Uses the scaled, rounded quantity from the request rather than the raw
                  // position: price 50, quantity 10 and multiplier 100 give 50000.
                  double notional = price * quantity * transfer.getArticle().getMultiplier();
                  String cashTo;
                  String cashFrom;
                  // Side '1', the FIX buy code, moves cash from the request's to-account into
                  // Core; any other side moves it from Core to the to-account.
                  if (side == '1') {
                     cashTo = "Core";
                     cashFrom = request.getToAccount();
                     if (testMode) {
                        cashTo = request.getToAccount();
                        cashFrom = "Core";
                     }
                  } else {
                     cashTo = request.getToAccount();
                     cashFrom = "Core";
                  }

                  // The cash request is filed under the model's account id, in the position's
                  // currency.
                  TransferRequest cashRequest = new TransferRequest(AccountTransferModel.getAccountId(this.model), cashFrom, cashTo, transfer.getCurrency(), notional, 1);
                  TransferGateway.getInstance().send(cashRequest);
               }
            }

            if (testMode) {
               break;
            }
         }
      }
   }
}
