/*
 * Supplies a non-dynamic account spec built from the stored account id and the withdrawal wizard's
 * model name.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import jclient.AccountSpecSource;

class AccountSpecProvider implements AccountSpecSource {
    final CashWithdrawalWizard provider;
    final String accountId;
    
    
    AccountSpecProvider(CashWithdrawalWizard wizard, String s) {
        provider = wizard;
        accountId = s;
    }
    
    @Override
    public boolean isDynamic() {
        return false;
    }
    
    @Override
    public AccountSpec getAccountSpec() {
        // A new spec is built on each call, so a change to the wizard's model name shows up in the
        // next spec.
        return new AccountSpec(accountId,
                CashWithdrawalWizard.getModelName(provider));
    }       
}
