/*
 * Builds an outgoing status message about a client connection event. The remote host address and
 * last sequence number are captured once, at construction, and written as tagged fields when the
 * body is written.
 */
package jfix;

import java.net.InetAddress;
import java.net.Socket;
import jutils.ChartUtils;

public class ConnectionStatusMsg extends OutgoingMessage {

    private final FixConnectionStatusMsg.ClientConnectionState clientState;
    private final String remoteAddress;
    private final int lastSeqNum;

    public ConnectionStatusMsg(FixConnectionStatusMsg.ClientConnectionState status, Socket clientSocket, int lastSeqNum) {
        super();
        this.clientState = status;
        // The address stays null when the socket or its InetAddress is absent or when the lookup
        // throws; the exception is only logged, so construction still succeeds.
        String address = null;
        try {
            if (clientSocket != null) {
                InetAddress inetAddress = clientSocket.getInetAddress();
                if (inetAddress != null) {
                    address = inetAddress.getHostAddress();
                }
            }
        } catch (Exception e) {
            ChartUtils.logException(e);
        }
        this.remoteAddress = address;
        this.lastSeqNum = lastSeqNum;
    }

    @Override
    protected Appendable createAppendable() {
        return new StringBuilder(128);
    }

    /**
     * Writing into a StringBuffer is not supported by this message; the call only logs an error
     * and appends nothing.
     */
    @Override
    public void rejectBufferWrite(StringBuffer buf) {
        obtator.jutils.AppLog.err("Invalid usage");
    }

    @Override
    public void writeBody(StringBuilder buf) {

        appendField(buf, 6040, 113);
        appendField(buf, 6893, clientState.eventTypeValue());
        switch (clientState) {
            case LOGIN:
                appendField(buf, 6350, remoteAddress);
                // A value of -1 stands for no sequence number, and the field is then left out of
                // the body.
                if (lastSeqNum != -1) {
                    appendField(buf, 6990, lastSeqNum);
                }
                break;
            case DUPLICATE_LOGIN:
                //fallthrough
            case TIMEOUT:
                appendField(buf, 6398, clientState.defaultReasonTag());
                break;
            default:
                break;
        }
    }
}
