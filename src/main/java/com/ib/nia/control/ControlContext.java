package com.ib.nia.control;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import com.ib.nia.control.handler.*;
import com.ib.nia.control.message.LifecycleMessage;
import com.ib.nia.control.message.Message;

/**
 * The context of the engine's control thread, owner of the excluded-message filter. Messages sent
 * to it queue up; the thread takes what has queued, drops the excluded messages once the filter is
 * enabled, and hands the rest to the router's handlers, until it is stopped.
 */
public class ControlContext
{
    private static final ControlContext INSTANCE = new ControlContext();

    private final MessageRouter router = new MessageRouter();
    private final MessageFilter excludedFilter = new ExcludedMessageFilter(this);
    private final LinkedBlockingQueue<Message> queue = new LinkedBlockingQueue<Message>();
    private Thread thread;

    public static ControlContext getInstance()
    {
        return INSTANCE;
    }

    public MessageRouter getRouter()
    {
        return router;
    }

    public MessageFilter getExcludedFilter()
    {
        return excludedFilter;
    }

    /**
     * Starts the engine: registers its handlers, sends the startup message and starts the base
     * timer, whose ticks follow it.
     */
    public void start()
    {
        MessageHandler[] handlers = { new ControlMessageHandler(), new LifecycleHandler(), new ConnectionCloseHandler(),
            new StateFlagHandler(), new DbWriteHandler(), new RemoveSubscriberHandler(), new ServiceNotifyHandler(),
            new ConfigNotifyHandler(), new ErrorNotifyHandler(), new PartialUpdateNotifyHandler(), new PauseNotifyHandler(),
            new ResetNotifyHandler(), new ResumeNotifyHandler(), new StartNotifyHandler(), new StatusNotifyHandler(),
            new StopNotifyHandler(), new UpdateNotifyHandler(), new DividendHandler(), new InterestHandler(),
            new InterestRemoveHandler(), new UnderlyingHandler(), new VolatilityUpdateHandler(), new QuoteHandler(),
            new ChannelChangeHandler(), new BasketHandler(), new BasketRequestHandler(), new MessageSink(),
            new PriceDistributionHandler(), new ScenarioHandler(), new ResourceQueryHandler() };
        for (MessageHandler handler : handlers) {
            router.register(handler);
        }
        send(new LifecycleMessage(LifecycleMessage.Type.STARTUP));
        BaseTimer.getInstance().startTimer();
    }

    /** Queues the message for the control thread, which starts with the first one. */
    public synchronized void send(Message message)
    {
        queue.add(message);
        if (thread == null) {
            thread = new Thread(new Runnable() {
                public void run()
                {
                    loop();
                }
            }, "nia-control");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** Stops the control thread; the messages still queued are dropped. */
    public synchronized void stop()
    {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        queue.clear();
    }

    private void loop()
    {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                List<Message> messages = new ArrayList<Message>();
                messages.add(queue.take());
                queue.drainTo(messages);
                router.dispatch(excludedFilter.filter(messages));
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }
}
