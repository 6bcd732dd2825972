package jclient;

import java.util.HashMap;
import java.util.Map;

import elrelin.ContractResponse;
import elrelin.SecDef;
import elrelin.SecDefResult;

import jfix.Handler;
import jfix.Message;

/**
 * Completes the definitions of derivatives with their underlying: the definitions of a derivative
 * wait, in one query per derivative, for the server's definition of its underlying (a message of
 * type 6040=204 with the underlying's contract id in 48), which is then handed to them.
 */
class UnderlyingResolver {

    /** What the resolver works with: the client's articles. */
    static final class ResolverContext {
        ArticleCache articles() {
            return AppContext.getInstance().getArticleCache();
        }
    }

    private final ResolverContext context = new ResolverContext();
    private final Map<Integer, UnderlyingQuery> queries = new HashMap<Integer, UnderlyingQuery>();
    private final SecDefListener listener;

    UnderlyingResolver(SecDefListener listener) {
        this.listener = listener;
    }

    /** The definitions of the option wait for its underlying's; the first of them asks for it. */
    void resolve(Article option, SecDefResult definitions) {
        final UnderlyingQuery query;
        synchronized (queries) {
            UnderlyingQuery known = queries.get(Integer.valueOf(option.getConid()));
            if (known != null) {
                known.pending.add(definitions);
                return;
            }
            query = new UnderlyingQuery(this, option);
            query.pending.add(definitions);
            queries.put(Integer.valueOf(option.getConid()), query);
        }
        final UnderlyingQueryListener answer = new UnderlyingQueryListener(query);
        boolean sent = ServerRequest.send(204, new Object[] { Integer.valueOf(48), Integer.valueOf(option.getUnderlyingKey()) }, new Handler() {
            public void handle(Message message) {
                forget(query);
                SecDefResult result = new SecDefResult(ContractResponse.of(message.getBody()).getTickers());
                if (result.contracts().isEmpty()) {
                    answer.onError(String.valueOf(ContractQuery.reason(message)));
                } else {
                    answer.process(result);
                }
            }
        });
        if (!sent) {
            forget(query);
            answer.onError("Not connected");
        }
    }

    private void forget(UnderlyingQuery query) {
        synchronized (queries) {
            queries.remove(Integer.valueOf(query.option.getConid()));
        }
    }

    static ResolverContext contextOf(UnderlyingResolver resolver) {
        return resolver.context;
    }

    /** The underlying of the key among the answer's definitions; the first one when none has it. */
    static SecDef underlyingOf(UnderlyingResolver resolver, SecDefResult answer, int key) {
        SecDef first = null;
        for (Object entry : answer.contracts()) {
            SecDef definition = (SecDef) entry;
            if (definition.getConid() == key) {
                return definition;
            }
            if (first == null) {
                first = definition;
            }
        }
        return first;
    }

    /** The waiting definitions take the underlying's id, and go to the listener. */
    static void deliver(UnderlyingResolver resolver, SecDefResult pending, SecDefResult answer, int key) {
        SecDef underlying = underlyingOf(resolver, answer, key);
        for (Object entry : pending.contracts()) {
            if (underlying != null) {
                ((SecDef) entry).setUnderlyingConid(underlying.getConid());
            }
        }
        resolver.listener.process(pending);
    }

    static void fail(UnderlyingResolver resolver, SecDefResult pending) {
        resolver.listener.onError("No underlying for " + pending.contracts().size() + " definitions");
    }
}
