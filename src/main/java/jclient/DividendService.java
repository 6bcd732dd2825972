/*
 * Sends one request per call and turns the reply into dated payments for the listener. Failing to
 * send, a reply without payments and an unparsable number each end in onError. Otherwise
 * onSchedule gets the payments in the order the server listed them.
 */
package jclient;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendPayment;
import feature.dividends.DividendScheduleListener;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * Asks the server for the projected dividends of a contract (a message of type 6040=210 with the
 * contract id in 48). The answer lists the payments in 6300 as date:amount pairs (yyyyMMdd)
 * separated by ';', or says in 58 why there are none.
 */
public class DividendService {
    public void requestSchedule(Article secondaryBridge, final DividendScheduleListener dividendScheduleCallback) {
        // When send answers false, the listener is told that the client is not connected instead
        // of waiting for a reply.
        if (!ServerRequest.send(210, new Object[] { 48, secondaryBridge.getConid() }, new ServerRequest.Reply() {
            public void answer(Map<Integer, String> fields) {
                String payments = fields.get(Integer.valueOf(6300));
                if (payments == null) {
                    // String.valueOf turns a missing reason into the text "null" rather than
                    // passing null on.
                    dividendScheduleCallback.onError(String.valueOf(fields.get(Integer.valueOf(58))));
                    return;
                }
                List<DividendPayment> list = new ArrayList<DividendPayment>();
                try {
                    for (String payment : payments.split(";")) {
                        String[] parts = payment.trim().split(":");
                        // An entry that does not split into exactly two parts, such as an empty
                        // one between two ';', is skipped rather than failing the schedule.
                        if (parts.length != 2) {
                            continue;
                        }
                        int date = Integer.parseInt(parts[0].trim());
                        // The yyyyMMdd integer divided by 10000 gives the year, divided by 100 and
                        // taken modulo 100 gives the month, less one because calendar months start
                        // at 0, and modulo 100 gives the day.
                        list.add(new DividendPayment(new GregorianCalendar(date / 10000, date / 100 % 100 - 1, date % 100),
                                Double.parseDouble(parts[1].trim())));
                    }
                } catch (NumberFormatException e) {
                    // A single bad number drops the whole schedule, and the payments parsed before
                    // it are not delivered.
                    dividendScheduleCallback.onError("Bad dividend schedule: " + payments);
                    return;
                }
                dividendScheduleCallback.onSchedule(new DerivedSchedule(list));
            }
        })) {
            dividendScheduleCallback.onError("Not connected");
        }
    }
}
