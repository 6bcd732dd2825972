/*
 * Creates daemon threads named after the engine's type name, so query threads neither keep the JVM
 * alive nor are hard to tell apart.
 */
package app.dependency;

import java.util.concurrent.ThreadFactory;

import jutils.NamedThread;

/** Factory that creates the dependency query thread */
class QueryThreadFactory implements ThreadFactory {

    final QueryEngine outer;

    QueryThreadFactory(QueryEngine e) {
        outer = e;
    }

    @Override
    public Thread newThread(Runnable r) {
        String threadName = "JTS-IA-" + outer.getTypeName() + "-Query";
        Thread thread = new NamedThread(r, threadName);
        thread.setDaemon(true);
        return thread;
    }

}
