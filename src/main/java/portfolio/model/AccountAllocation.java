/*
 * Holds, in final fields, one allocation of an amount to an account spec together with an enabled
 * flag, and exposes them through getters as an InvestmentAllocation.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

public class AccountAllocation implements InvestmentAllocation {
   private final AccountSpec account;
   private final double amount;
   private final boolean enabled;

   public AccountSpec getAccount() {
      return this.account;
   }

   public double getAmount() {
      return this.amount;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public AccountAllocation(AccountSpec account, double amount, boolean enabled) {
      this.account = account;
      this.amount = amount;
      this.enabled = enabled;
   }

   @Override
   public String toString() {
      // Produces amount@account:enabled, for example 250.0@<account text>:true, using
      // AccountSpec's own toString for the middle part.
      return this.amount + "@" + this.account + ":" + this.enabled;
   }
}
