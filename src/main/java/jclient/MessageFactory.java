package jclient;

import jfix.Message;

/**
 * Makes messages out of others: a response tagged with where it came from.
 */
final class MessageFactory {

    private MessageFactory() {
    }

    /** The response with the source added under the tag. */
    static Message create(Message response, String source, int tag) {
        String body = response.getBody();
        String separator = body.length() == 0 || body.endsWith("\u0001") ? "" : "\u0001";
        return new Message(body + separator + tag + "=" + source + "\u0001");
    }
}
