/*
 * Parses an account string of numeric key=value tokens into an AccountSpec and an array of
 * AccountRecord entries. Tag 8001 names a pending key, 8004 supplies its value and usually creates
 * an AccountEntry, and tags 15, 6066 and 6288 add data to entries. Owner code, account code and
 * the 6700 value are collected on the side and passed to resolve once all tokens are read. Each
 * entry then becomes a record against the resolved spec, or against the account manager's default
 * spec when the resolved spec has no account.
 */
package jfix;

import jalrotor.AccountRecord;
import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jclient.AppContext;
import jutils.ChartUtils;

/**
 * The Class AccountSpecParser.
 */
public class AccountSpecParser
{
    /** The account code key. */
    private static final String ACCOUNT_CODE_KEY = "AccountCode";

    /** The add account code key. */
    private static final String ADD_ACCOUNT_CODE_KEY = "AddAccountCode";
    /**
     * Starts as AccountSpec.EMPTY and is replaced by the result of resolve after the token loop.
     */
    private AccountSpec accountSpec;
    private final AccountRecord[] entries;
    /**
     * Set by the value paired with the AccountType key; an AccountCode value gets an entry only
     * once this is non-null.
     */
    private String accountType;
    /**
     * Taken from tag 6529; used as the request id in resolve and passed to each entry's toRecord.
     */
    private String ownerCode;

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public AccountRecord[] getEntries() {
        return entries;
    }


    /**
     * Instantiates a new account spec parser.
     *
     * @param accountString account string data
     */
    public AccountSpecParser(String accountString)
    {
        int _tkFrom = FieldMessage.guard;
        accountSpec = AccountSpec.EMPTY;
        List<AccountEntry> entriesList = new ArrayList<>();
        // Tokens without '=', or starting with it, are skipped; a non-numeric key makes
        // Integer.parseInt throw NumberFormatException out of the constructor.
        StringTokenizer t = new StringTokenizer(accountString, FieldMessage.delimiters);
        String firstKey = null;
        String disploc = null;
        String memolen = null;
        String memo = null;
        String accountCode = null;
        String cur = null;
        AccountEntry currEntry = null;

        while (t.hasMoreElements()) {
            String token = t.nextToken();

            int ix = token.indexOf('=');
            if (_tkFrom != 0) {
                break;
            }
            if (ix > 0) {
                int key = Integer.parseInt(token.substring(0, ix));
                String value = token.substring(ix + 1);

                switch (key)
                {
                    case 15:
                        cur = value;
                        break;

                    case 6288:
                        // With no pending key, 6288 amends the value of the entry just created;
                        // otherwise it is kept as memolen, which is never cleared and so carries
                        // into later entries.
                        if (firstKey == null && currEntry != null) {
                            currEntry.setValue(value);
                        } else {
                            memolen = value;
                        }
                        break;

                    case 6066:
                        memo = value;
                        break;

                    case 6700:
                        disploc = value;
                        break;

                    case 8002:
                        break;

                    case 8001:
                        firstKey = value;
                        break;

                    case 6529:
                        ownerCode = value;
                        break;

                    // Example: 8001=AccountType, 8004=M sets accountType to M and adds an entry;
                    // then 8001=AccountCode, 8004=U1 sets accountCode to U1 and, because
                    // accountType is now set, adds a second entry.
                    case 8004:
                        if (firstKey == null) {
                            ChartUtils.err("No firstKey for value: " + value);
                            break;
                        }

                        if (firstKey.equals("AccountType")) {
                            accountType = value;
                        }
                        if (firstKey.equals(ACCOUNT_CODE_KEY) || firstKey.equals(ADD_ACCOUNT_CODE_KEY)) {
                            accountCode = value;
                        }
                        // AddAccountCode values, and AccountCode values seen before any
                        // AccountType, only set accountCode.
                        if (!firstKey.equals(ADD_ACCOUNT_CODE_KEY) && (!firstKey.equals(ACCOUNT_CODE_KEY) || accountType != null)) {
                            currEntry = new AccountEntry(firstKey, cur, memolen, memo, value);
                            entriesList.add(currEntry);
                        }
                        firstKey = memo = cur = null;
                        break;

                    default:
                        ChartUtils.warning("AccountInfo: unknown tag: " + key);
                        break;
                }
            }
        }
        accountSpec = resolve(ownerCode, accountCode, disploc);
        entries = new AccountRecord[entriesList.size()];

        // Records fall back to the account manager's default spec when the resolved spec carries
        // no account.
        AccountSpec spec = (accountSpec.getAccount() != null) ? accountSpec : AppContext.instance().getAccountManager().getDefaultSpec();
        for (int i = 0; i < entriesList.size(); ++i) {
            entries[i] = entriesList.get(i).toRecord(spec, ownerCode);
            if (_tkFrom != 0) {
                break;
            }
        }
    }


    /**
     * Resolve.
     *
     * @param reqId the req id
     * @param memo the account code
     * @param entryType the entry type
     * @return the account spec
     */
    public static AccountSpec resolve(String reqId, String memo, String entryType)
    {
        int _tkFrom = FieldMessage.guard;
        AccountSpec info;

        // Without a request id nothing is looked up: the spec uses memo, or the default account id
        // when memo is null, which may still be null.
        if (ChartUtils.isNull(reqId)) {
            ChartUtils.error("Error: null reqId");
            String archiveDirectory = memo;
            if (_tkFrom == 0) {
                if (archiveDirectory == null) {
                    archiveDirectory = defaultAccountId();
                }
            }
            return new AccountSpec(archiveDirectory, entryType);
        } else {
            // Outside a running AppContext the tracker is not consulted, so info stays null.
            boolean useParent = AppContext.isRunning();
            if (useParent) {
                info = AppContext.instance().getRequestTracker().getAccountSpec(reqId);
            } else {
                info = null;
            }
        }
        if (_tkFrom == 0) {
            if (info == null) {
                ChartUtils.log("Request removed before response processed " + reqId);
                return AccountSpec.EMPTY;
            }
        }
        if (_tkFrom != 0) {
            return info;
        }

        // UNRESOLVED is compared by identity; the account falls back from memo to the default
        // account id, then to the login account unless the app is read-only, so acc can still be
        // null.
        if (info == AccountSpec.UNRESOLVED) {
            String acc = memo;
            if (_tkFrom == 0) {
                if (acc == null) {
                    acc = defaultAccountId();
                }
            }

            if (acc == null) {
                if (!AppContext.instance().isReadOnly()) {
                    acc = AppContext.instance().getLoginAccount();
                }
            }

            return new AccountSpec(acc, entryType);
        }

        return info;
    }

    /** The id of the account manager's default account; null while there is none. */
    private static String defaultAccountId()
    {
        AccountSpec def = AppContext.instance().getAccountManager().getDefaultAccount();
        return def == null ? null : def.getAccountId();
    }
}
