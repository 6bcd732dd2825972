/*
 * Declares how a tick update affects a subscriber's subscription.
 */
package rallero;

public class AbstractGenTickInfo {

    public enum SubscriberAction {
        UPDATE_AND_SUBSCRIPTION_CHANGE,
        UPDATE_WITHOUT_SUBSCRIPTION_CHANGE;
    }
}
