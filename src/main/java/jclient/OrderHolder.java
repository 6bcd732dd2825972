package jclient;

/**
 * Defines a resource who holds an order commodity.
 */
public interface OrderHolder {

    /**
     * @return the reference instance of the current order
     */
    Article getOrder();

    /**
     * @param order the new order instance to set
     */
    void setOrder(Article order);
}
