/*
 * Account selector built on an AccountSpecComboBox, which can be set back to the default account
 * spec.
 */
package feature.activitymonitor.ui;

import jalrotor.def.AccountSpec;

import veldaren.plaf.AccountSelector;

public class AccountSelectionPanel extends AccountSelector {
   public AccountSelectionPanel() {
      super(new AccountSpecComboBox(null));
   }

   void selectDefaultAccount() {
      this.select(AccountSpec.DEFAULT);
   }
}
