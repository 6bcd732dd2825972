/*
 * Holds one option contract and its latest ask price under the object's lock, ignoring prices for
 * any other conid.
 */
package nia;

import optionmodel.order.ContractInfo;

public class LegPriceHolder {
    public synchronized ContractInfo getOption() {
        return option;
    }

    public synchronized double getPrice() {
        return price;
    }

    public synchronized void setOption(ContractInfo option) {
        this.option = option;
        // Setting a new option resets the price to Double.MAX_VALUE until an ask for that conid
        // arrives.
        price = Double.MAX_VALUE;
    }

    public synchronized void updatePriceForConid(int conid, double askPrice) {
        if (option == null || option.getConid() != conid) {
            return;
        }
        price = askPrice;
    }

    private ContractInfo option;
    private double price = Double.MAX_VALUE;
}
