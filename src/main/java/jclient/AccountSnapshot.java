/*
 * Keeps account records, with at most one record per pair of key and account id; put replaces a
 * matching record.
 */
package jclient;

import jalrotor.AccountRecord;
import java.util.ArrayList;
import java.util.List;

public class AccountSnapshot {
    private final List<Object> items = new ArrayList<>();

    public synchronized AccountRecord[] toArray() {
        return items.toArray(new AccountRecord[items.size()]);
    }

    /** Takes the records in: each replaces the one of its account and key. */
    public synchronized void put(AccountRecord[] records) {
        for (AccountRecord record : records) {
            for (int i = 0; i < items.size(); i++) {
                AccountRecord old = (AccountRecord) items.get(i);
                // The ids are compared as text through String.valueOf, so two null ids match,
                // because both become "null". The matching old record is removed and the new one
                // is added at the end of the list, so the list order follows when records were
                // last put.
                if (old.getKey().equals(record.getKey()) && String.valueOf(old.getAccount().getAccountId()).equals(String.valueOf(record.getAccount().getAccountId()))) {
                    items.remove(i);
                    break;
                }
            }
            items.add(record);
        }
    }
}
