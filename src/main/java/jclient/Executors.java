package jclient;

import java.util.concurrent.ScheduledExecutorService;

import jutils.NamedThreadFactory;

/**
 * The executors of the client: a scheduler for delayed and repeated tasks.
 */
public class Executors {
    private final ScheduledExecutorService scheduler =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("client-scheduler", true));

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }
}
