package jclient;

import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jfix.AccountGroup;
import jfix.FixField;
import jfix.Handler;
import jfix.Message;
import jfix.MessageReader;
import jutils.thread.ThrottleFactory;
import talrenex.PositionProvider;

/**
 * The positions of the accounts, one provider each, and the router through which the data of
 * accounts is asked for. An account's answer is complete once its values (a message of type
 * 6040=6, whose AccountCode key (8001) names the account in the value (8004) after it) and the
 * positions that follow them are in; the router's wait for the account then ends.
 */
public class PositionService {
    /** Positions follow the values of the account at once; the wait ends this long after. */
    private static final int SETTLE_MILLIS = 300;

    private final Map<Object, PositionProvider> providerValues = new HashMap<>();
    private final AccountRouter router = new AccountRouter();

    public PositionService() {
        AppContext.getInstance().getConnection().addHandler(6, new Handler() {
            public void handle(Message message) {
                onAccountValues(message);
            }
        });
    }

    public synchronized PositionProvider getProvider(AccountSpec spec) {
        PositionProvider result = providerValues.get(spec);
        if (result == null) {
            result = new PositionProvider(spec);
            providerValues.put(spec, result);
        }
        return result;
    }

    public AccountRouter getRouter() {
        return router;
    }

    void onAccountValues(Message message) {
        String key = null;
        for (MessageReader reader = new MessageReader(message.getBody()); reader.hasNext();) {
            FixField field = reader.next();
            if (field.getTag() == 8001) {
                key = field.getValue();
            } else if (field.getTag() == 8004 && "AccountCode".equals(key)) {
                final AccountGroup group = new AccountGroup(Collections.singletonList(new AccountSpec(field.getValue())));
                ThrottleFactory.runDelayed(SETTLE_MILLIS, new Runnable() {
                    public void run() {
                        router.scheduleRemoval(group);
                    }
                });
                return;
            }
        }
    }
}
