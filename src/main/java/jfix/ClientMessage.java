/*
 * Base for outgoing messages that carry one value under a tag chosen by the subclass through
 * getTag. Each constructor generates its own prefix from nextId(): "CG." for the one-argument form
 * and "CU." for the two-argument form. encode writes message type 108, then the value, then the
 * generated prefix and the qualifier.
 */
package jfix;

public abstract  class ClientMessage extends OutgoingMessage {

    private static final String userPrefix = "CU.";
    private static final String groupPrefix = "CG.";
    public String getPrefix() {
        return prefix;
    }
    private final String value;
    private final String prefix;
    private final String qualifier;

    protected abstract int getTag();
    
    public ClientMessage(final String value) {
        this.value = value;
        this.prefix = groupPrefix + nextId();
        this.qualifier = null;
    }
    
    /**
     * The argument named prefix is stored as the qualifier and sent under tag 6160. The stored
     * prefix is generated, for example "CU." followed by the next id.
     */
    public ClientMessage(final String value, final String prefix) {
        this.value = value;
        this.prefix = userPrefix + nextId();
        this.qualifier = prefix;
    }
    
    @Override
    public void encode(StringBuffer message) {
        appendField(message, 6040, 108);
        appendField(message, getTag(), this.value);
        appendField(message, 6556, this.prefix);
        appendField(message, 6160, this.qualifier);
    }
    
}
