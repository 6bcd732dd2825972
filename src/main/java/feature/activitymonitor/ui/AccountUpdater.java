package feature.activitymonitor.ui;

import jalrotor.AccountRecord;

/**
 * Takes the summary values of an account summary model from the account records: a record of a
 * summary key is stored as the key's entry, and the key is flagged as having a value.
 */
class AccountUpdater {
    final AccountSummaryModel owner;

    AccountUpdater(AccountSummaryModel owner) {
        this.owner = owner;
    }

    static void update(AccountUpdater updater, AccountRecord record) {
        updater.update(record);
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
        AccountSummaryModel.getValues(owner).put(key, new SummaryEntry(key, amount, record.getCurrency()));
        owner.setFlag(key, Boolean.TRUE);
    }
}
