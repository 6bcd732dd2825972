/*
 * Groups, for one account spec and model name, the sub-accounts keyed by their key and the account
 * positions keyed by id. Callers fill it through addSubAccount and addTransfers and read it back
 * through getters that hand out the live maps and their value views, so changes made through
 * getTransfersById show up in getTransfers too.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.AccountPosition;

import jalrotor.SubAccount;

public class AccountModel {
   private final AccountSpec account;
   /**
    * Keyed by AccountPosition id, so a later position with the same id replaces the earlier one.
    */
   private final Map<Integer, AccountPosition> transfersById = new HashMap<>();
   private final Map<String, SubAccount> accountsByName = new HashMap<>();
   private final String modelName;

   public AccountSpec getAccount() {
      return this.account;
   }

   public Collection<AccountPosition> getTransfers() {
      return this.transfersById.values();
   }

   public SubAccount getSubAccount(String name) {
      return this.accountsByName.get(name);
   }

   public Collection<SubAccount> getSubAccounts() {
      return this.accountsByName.values();
   }

   public String getModelName() {
      return this.modelName;
   }

   public Map<Integer, AccountPosition> getTransfersById() {
      return this.transfersById;
   }

   public AccountModel(AccountSpec account, String modelName) {
      this.account = account;
      this.modelName = modelName;
   }

   public void addSubAccount(SubAccount subAccount) {
      // A sub-account whose key repeats an earlier one replaces it.
      this.accountsByName.put(subAccount.getKey(), subAccount);
   }

   public void addTransfers(List<AccountPosition> transfers) {
      boolean testMode = InvestmentModel.testMode;
      Iterator<AccountPosition> iterator = transfers.iterator();

      AccountPosition transfer;
      // An empty list returns at once; with testMode off every position is stored before the
      // exhausted iterator returns, while with testMode on only the first position is stored.
      do {
         if (!iterator.hasNext()) {
            return;
         }

         transfer = iterator.next();
         this.transfersById.put(transfer.getId(), transfer);
      } while(!testMode);

   }
}
