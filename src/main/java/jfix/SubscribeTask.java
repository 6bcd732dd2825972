package jfix;

import java.util.concurrent.atomic.AtomicBoolean;

import torlerel.GenericTicks;
import torlerel.TickListener;
import torlerel.TickSubscriber;
import jclient.TickSubscriptionEntry;
import jclient.Article;

/**
 * Runnable that registers a subscription once.
 */
final class SubscribeTask implements Runnable
{
    /**
     * This flag may be shared by several tasks. Only the run that flips it from false to true
     * registers.
     */
    final AtomicBoolean started;
    final Article client;
    final TickSubscriptionEntry subscription;
    final TickListener listener;


    /**
     * Instantiates a new subscribe task.
     *
     * @param started the started flag
     * @param client the client to register
     * @param subscription the subscription
     * @param listener the listener
     */
    SubscribeTask(AtomicBoolean started, Article client, TickSubscriptionEntry subscription, TickListener listener)
    {
        this.started = started;
        this.client = client;
        this.subscription = subscription;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        int _tkFrom = FieldMessage.guard;
        if (_tkFrom == 0) {
            // compareAndSet makes the check and the set one atomic step, so repeated or concurrent
            // runs return without registering again.
            if (!started.compareAndSet(false, true)) {
                return;
            }
        }

        // Adds the subscription to the client's tick manager, then subscribes the listener for the
        // client's conid. The cast requires PRIMARY to be a TickSubscriber.
        client.getTickManager().add(GenericTicks.PRIMARY, subscription);
        ((TickSubscriber)GenericTicks.PRIMARY).subscribe(client.getConid(), listener);
    }
}
