/*
 * Builds a resend request asking the peer to send again the messages starting at the given
 * sequence number.
 */
package jfix;

import jutils.ChartUtils;

public class ResendRequest extends FixMessage {

    private int seqNum;

    public ResendRequest(int seqNum) {

        super('2');
        this.seqNum = seqNum;
    }

    @Override
    public void logResendRequest() {
        ChartUtils.log("Sending resend request for missed msgs  seqNum=" + seqNum);
   }

    @Override
    public void writeBody(StringBuffer buf) {
        // BeginSeqNo and EndSeqNo
        appendField(buf, 7, seqNum);
        // The end value is a fixed constant, independent of seqNum.
        appendField(buf, 16, 999999);
    }
}
