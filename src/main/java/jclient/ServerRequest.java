package jclient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jfix.FixField;
import jfix.OutgoingMessage;
import jfix.Handler;
import jfix.Message;
import jfix.MessageReader;

/**
 * A request that the client sends the server through the context's connection, as the other
 * requests go: a message of a type (tag 6040) under a request id of its own (tag 6556), with the
 * given tag and value pairs. The server's answers under the same id are read into their fields
 * and handed to the reply.
 */
public final class ServerRequest {
    private static final AtomicInteger ids = new AtomicInteger(1);

    /** Takes the fields of an answer of the server, by tag. */
    public interface Reply {
        void answer(Map<Integer, String> fields);
    }

    private ServerRequest() {
    }

    /** Sends the request; false when it could not go out. A null reply expects no answer. */
    public static boolean send(int type, final Object[] tagsAndValues, final Reply reply) {
        return send(type, tagsAndValues, reply == null ? null : new Handler() {
            public void handle(Message message) {
                Map<Integer, String> fields = new HashMap<Integer, String>();
                for (MessageReader reader = new MessageReader(message.getBody()); reader.hasNext();) {
                    FixField field = reader.next();
                    fields.put(Integer.valueOf(field.getTag()), field.getValue());
                }
                reply.answer(fields);
            }
        });
    }

    /** Sends the request; the handler gets the answers as they came (null: none expected). */
    public static boolean send(int type, final Object[] tagsAndValues, Handler handler) {
        final String id = "R" + ids.getAndIncrement();
        final int messageType = type;
        if (handler != null) {
            AppContext.getInstance().getConnection().expect(id, handler);
        }
        return AppContext.getInstance().send(new OutgoingMessage() {
            @Override
            public void encode(StringBuffer sb) {
                appendField(sb, 6040, Integer.valueOf(messageType));
                appendField(sb, 6556, id);
                for (int i = 0; i + 1 < tagsAndValues.length; i += 2) {
                    appendField(sb, ((Integer) tagsAndValues[i]).intValue(), tagsAndValues[i + 1]);
                }
            }
        });
    }
}
