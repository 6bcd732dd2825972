/*
 * Carries an account message both ways: the five-argument constructor takes values to send, which
 * encode writes as tagged fields, while the FieldReader constructor fills only the reference and
 * account code from a received message. An instance built from a reader therefore leaves text and
 * note null and message type and count at 0.
 */
package jfix;

public class AccountInfo extends OutgoingMessage {

    public String getReference() {
        return reference;
    }
    
    private final String reference;
    private String text;
    private String accountCode;
    private String label;
    private int messageType;
    private int count;
    private String note;

    public String getAccountCode() {
        return accountCode;
    }

    public String getLabel() {
        return label;
    }

    public AccountInfo(final String reference, final String text, final int messageType,
                       final int count, final String note) {
        super();
        this.reference = reference;
        this.text = text;
        this.messageType = messageType;
        this.count = count;
        this.note = note;
    }
    
    public AccountInfo(final FieldReader fieldReader) {
        super();
        this.reference = fieldReader.getString(320);
        this.accountCode = fieldReader.getString(6118);
    }
    
    @Override
    public void encode(final StringBuffer sb) {
        appendField(sb,6040,this.messageType);
        appendField(sb,320,this.reference);
        appendField(sb,58,this.text);
        // Tag 6203 is written only for a non-zero count, so a count of 0 and an absent count look
        // the same to the receiver.
        if (this.count != 0) {
            appendField(sb,6203,this.count);
        }
        appendField(sb,6204,this.note);
    }
    
}
