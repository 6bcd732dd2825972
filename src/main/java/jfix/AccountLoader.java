/*
 * Parses a FIX-style tag/value message into a list of Account objects and exposes them for
 * iteration. The constructor reads fields from MessageReader in order: tag 8001 starts a new
 * Account, the following tags fill its properties, and tag 6066 closes it, keeping it only if its
 * time code resolves. Tags 6529, 8004 and 6700 are collected for the whole message, and after the
 * scan they resolve one AccountSpec that is assigned to every kept account. All state is filled in
 * the constructor; the getters and the iterator only read it.
 */
package jfix;

import jalrotor.Account;
import jalrotor.def.AccountSpec;
import jutils.ChartUtils;
import jutils.ClientCalendar;

import java.util.ArrayList;
import java.util.Iterator;

public class AccountLoader extends MessageBase implements Iterable<Account> {
    
    private String title;
    private AccountSpec spec;
    /**
     * Holds, in message order, only the accounts closed by a 6066 whose time came out non-null.
     */
    private final ArrayList<Account> accounts = new ArrayList<>();

    public int getAccountCount() {
        return accounts.size();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the spec that is set on the last step of the constructor.
     */
    public String getSpecName() {
        return getSpec().getName();
    }
    
    public AccountSpec getSpec() {
        return spec;
    }
    
    public AccountLoader(String fix) {
        String msgType = null, integration = null;
        Account current = null;
        // Account tags rely on an earlier 8001 having set current, so field order in the message
        // matters.
        for (MessageReader messageReader = new MessageReader(fix); messageReader.hasNext();) {
            FixField field = messageReader.next();
            switch (field.getTag()) {
                case 8001:
                    current = new Account();
                    // The title is copied when 8001 arrives, so only a 6529 seen before it reaches
                    // this account; a later 6529 changes just the loader's own title and spec
                    // lookup.
                    current.setTitle(title);
                    break;
                case 15:
                    // Currency takes the raw value, while most other account tags take the field
                    // text.
                    current.setCurrency(field.getValue());
                    break;
                case 9806:
                    current.setField9806(field.getText());
                    break;
                case 9807:
                    current.setField9807(field.getText());
                    break;
                case 9808:
                    current.setField9808(field.getText());
                    break;
                case 9809:
                    current.setField9809(field.getText());
                    break;
                case 9810:
                    current.setField9810(field.getText());
                    break;
                case 6099:
                    current.setField6099(field.getText());
                    break;
                case 6100:
                    current.setField6100(field.getText());
                    break;
                case 9818:
                    current.setField9818(field.getText());
                    break;
                case 6711:
                    current.setField6711(field.getText());
                    break;
                case 9819:
                    current.setField9819(field.getText());
                    break;
                case 9820:
                    current.setField9820(field.getText());
                    break;
                case 6242:
                    current.setField6242(field.getText());
                    break;
                case 6483:
                    current.setField6483(field.getText());
                    break;
                case 6681:
                    current.setField6681(field.getText());
                    break;
                case 6682:
                    current.setField6682(field.getText());
                    break;
                case 6683:
                    current.setField6683(field.getText());
                    break;
                case 6684:
                    current.setField6684(field.getText());
                    break;
                case 6685:
                    current.setField6685(field.getText());
                    break;
                case 6686:
                    current.setField6686(field.getText());
                    break;
                case 6687:
                    current.setField6687(field.getText());
                    break;
                case 6924:
                    current.setField6924(field.getText());
                    break;
                case 6925:
                    current.setField6925(field.getText());
                    break;
                case 6926:
                    current.setField6926(field.getText());
                    break;
                case 8007:
                    current.setField8007(field.getText());
                    break;
                case 6288: {
                    // This tag never changes the account; a non-zero severity is only logged.
                    int severity = field.getSeverity();
                    if (severity != 0) {
                        ChartUtils.logWarning("Unexpected severity received for currency position: " + severity);
                    }
                    break;
                }
                case 8004:
                    msgType = field.getValue();
                    break;
                case 8002:
                    // Recognised but ignored, which has the same effect as the default branch.
                    break;
                case 6529:
                    title = field.getValue();
                    break;
                case 6700:
                    integration = field.getValue();
                    break;
                case 6066:
                    // Closes the current account; it is kept only if its time code resolves
                    current.setField6066(field.getValue());
                    // If forCode or setTime throws, the exception is logged, this account is
                    // skipped and parsing goes on; a second 6066 before the next 8001 would add
                    // the same object again.
                    try {
                        current.setTime(ClientCalendar.forCode(field.getSeverity()));
                        if (current.getTime() != null) {
                            accounts.add(current);
                        }
                    } catch (Exception t) {
                        ChartUtils.logException(t);
                    }
                    break;
                default:
                    break;
            }
        }
        // Uses the last value seen for each of the three tags, with null for any tag that never
        // appeared.
        spec = AccountSpecParser.resolve(title, msgType, integration);
        for (Account a : accounts) {
            a.setSpec(spec);
        }
    }
    
    @Override
    public Iterator<Account> iterator() {
        // Returns the list's own iterator, so calling remove on it changes the loader's accounts.
        return accounts.iterator();
    }
    
}
