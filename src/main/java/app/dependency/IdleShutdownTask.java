/*
 * Shuts down the query engine's executor once no queries are pending and the idle timeout has
 * passed. Otherwise it schedules another check after the remaining idle time.
 */
package app.dependency;

/** Shutdown task to terminate the dependency resolver thread */
class IdleShutdownTask implements Runnable {

    final QueryEngine outer;

    IdleShutdownTask(QueryEngine e) {
        outer = e;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        long lastUpdate = QueryEngine.getLastUpdate(outer) + QueryEngine.getUpdateDelay(outer);
        // With lastUpdate 1000, delay 200, timeout 5000 and now 4000, the remaining idle time is
        // 2200 ms, so a new check is scheduled.
        long idleTimeRemaining = QueryEngine.getIdleTimeout(outer) + lastUpdate - currentTime;
        synchronized (QueryEngine.getPendingQueries(outer)) {
            if (QueryEngine.getPendingQueries(outer).isEmpty() && (idleTimeRemaining < 0)) {
                outer.executor.shutdown();
                outer.executor = null;
            } else {
                QueryEngine.scheduleShutdown(outer, idleTimeRemaining);
            }
        }
    }

}
