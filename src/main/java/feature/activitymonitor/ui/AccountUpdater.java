package feature.activitymonitor.ui;

import jalrotor.AccountEvent;
import jalrotor.AccountListener;
import jalrotor.AccountRecord;

/**
 * Takes the summary values of an account summary model from the account records: a record of a
 * summary key is stored as the key's entry, and the key is flagged as having a value.
 */
class AccountUpdater extends AccountListener {
    final AccountSummaryModel owner;

    AccountUpdater(AccountSummaryModel owner) {
        this.owner = owner;
    }

    /** The account data brought records (the event's source): those of the default account are taken. */
    @Override
    public void onAccountChanged(AccountEvent event) {
        if (event.getSource() instanceof AccountRecord[]) {
            for (AccountRecord record : (AccountRecord[]) event.getSource()) {
                update(this, record);
            }
        }
    }

    /** The summary shows the account chosen in the Activity window, else the default account, or any account while there is none. */
    static boolean isShown(AccountRecord record) {
        String chosen = jclient.AppContext.getInstance().getAccountFilter();
        jalrotor.def.AccountSpec shown = jalrotor.def.AccountSpec.displayName(chosen).equals(jalrotor.def.AccountSpec.ALL.getId())
                ? jclient.AppContext.getInstance().getAccountManager().getDefaultAccount() : new jalrotor.def.AccountSpec(chosen);
        return shown == null || record.getAccount() == null || String.valueOf(shown.getAccountId()).equals(record.getAccount().getAccountId());
    }

    static void update(AccountUpdater updater, AccountRecord record) {
        if (isShown(record)) {
            updater.update(record);
        }
    }

    @SuppressWarnings("unchecked")
    void update(AccountRecord record) {
        String key = record.getKey();
        if (key == null || !AccountSummaryModel.getKeys(owner).contains(key)) {
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(record.getValue().trim());
        } catch (RuntimeException e) {
            // A value that is no number leaves the key without a value.
            owner.setFlag(key, Boolean.FALSE);
            return;
        }
        SummaryEntry entry = new SummaryEntry(key, amount, record.getCurrency());
        AccountSummaryModel.getValues(owner).put(key, entry);
        owner.setFlag(key, Boolean.TRUE);
        AccountSummaryModel.notifySubscribers(owner, entry);
    }
}
