/*
 * Parses an incoming message body into one contract id plus data for each account. Fields are read
 * in order: an account tag opens a new AccountData entry and a conid tag sets the current conid.
 * Later value tags attach to that account and conid pair, so the field order in the body decides
 * where each value lands. A value that arrives before its account or conid is logged as a warning
 * and dropped.
 */
package jfix;

import feature.optionexercise.instruction.OptionExerciseInstruction;

import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jutils.ChartUtils;

public class AccountConidLoader extends FieldMessage {

	private int conid;
	/**
	 * Keyed by account spec. Being a HashMap, getAccounts gives no particular order.
	 */
	private final Map<AccountSpec, AccountData> accountData = new HashMap<>();

	public int getConid() {
		return conid;
	}

	public Set<AccountSpec> getAccounts() {
		// Returns the map's live key view rather than a copy.
		return accountData.keySet();
	}

	public AccountData getAccountData(AccountSpec accountSpec) {
		// Null for an account that was not read from the message.
		return accountData.get(accountSpec);
	}

	public AccountConidLoader(Message message) {
		try {
			AccountData data = null;
			// Current conid for the value tags. The value -1 means no conid has been read yet for
			// the current account.
			int r = -1;
            AccountSpec lastAccount = null;
            // Tags with no case below fall out of the switch and are skipped.
            for(MessageReader reader = new MessageReader(message.getBody()); reader.hasNext();) {
                FixField field = reader.next();
                switch(field.getTag()) {
                    case 1: // '\001'
                        String accountArg = field.getString();
                        lastAccount = new AccountSpec(accountArg);
                        data = new AccountData();
                        // A repeated account that compares equal replaces the earlier entry, and
                        // the values already read for it are lost.
                        accountData.put(lastAccount, data);
                        // Reset so that a conid from the previous account is not applied to this
                        // one.
                        r = -1;
                        continue;

                    case 6928:
                        // The value is read but not kept.
                        field.getInt();
                        // Falls back to the default account when no account tag came first
                        if(lastAccount == null) {
                            lastAccount = AccountSpec.DEFAULT;
                            data = new AccountData();
                            accountData.put(lastAccount, data);
                            r = -1;
                        }
                        continue;

                    case 6008:
                        r = field.getInt();
                        continue;

                    case 8011:
                        // Only a value of 1 registers the conid with the account; any other value
                        // is ignored.
                        if(data == null || r == -1)
                            ChartUtils.warn("No account or no conid read yet:" + data + " conid:" + r);
                        else if(field.getInt() == 1)
                            data.addConid(r);
                        continue;

                    case 8010:
                        if(data == null || r == -1)
                            ChartUtils.warn("No account or no conid read yet:" + data + " conid:" + r);
                        else
                            data.setValue(r, field.getValue());
                        continue;

                    case 6809:
                        String instructionText = field.getString();
                        // An empty instruction text makes the suggestion 0x7fffffff; otherwise the
                        // suggestion is the field's integer value.
                        int suggestion = ChartUtils.isEmpty(instructionText) ? 1 : 0;
                        suggestion = suggestion == 0 ? field.getInt() : 0x7fffffff;
                        OptionExerciseInstruction optionExerciseInstruction = OptionExerciseInstruction.resolveSuggestion(suggestion);
                        if(data == null || r == -1)
                            ChartUtils.warn("No account or no conid read yet:" + data + " conid:" + r);
                        else {
                            data.setExerciseInstruction(r, optionExerciseInstruction);
                            // The early-exercise restriction is only ever set to true here and
                            // never cleared.
                            if(OptionExerciseInstruction.earlyAutoExerciseRestricted(suggestion))
                                data.setEarlyExerciseRestricted(r, Boolean.TRUE.booleanValue());
                        }
                        continue;

                    case 6529:
                        // Message-level conid, separate from the per-account conid r. A later 6529
                        // field overwrites it.
                        conid = field.getInt();
                        continue;

                    case 6992:
                        String csrln = field.getString();
                        // Empty text gives n = 0, which is skipped, so only nonzero values are
                        // stored.
                        int n = ChartUtils.isEmpty(csrln) ? 1 : 0;
                        n = n == 0 ? field.getInt() : 0;
                        if(data == null)
                            ChartUtils.warn("No account or no conid read yet:" + data + " conid:" + r);
                        else if(n != 0)
                            data.setIntValue(r, n);
                        continue;

                }
            }

		}
		catch(Exception exception) {
			// Any failure stops parsing, and the accounts and values read so far stay in the map.
			ChartUtils.error(exception);
		}
	}
}
