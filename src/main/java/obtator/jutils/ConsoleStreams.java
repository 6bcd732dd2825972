/*
 * Keeps the console streams that existed before redirectStandardStreams sends System.out and
 * System.err into one PrintStream over the application log.
 */
package obtator.jutils;

import java.io.PrintStream;

public class ConsoleStreams {
    
    /**
     * Captured when the class initializes, before any redirect call can run, so the getters still
     * reach the console.
     */
    private static final PrintStream stdout = System.out;
    private static final PrintStream stderr = System.err;
    
    public static PrintStream getStdout() {
        return stdout;
    }
    
    public static PrintStream getStderr() {
        return stderr;
    }
    
    public static void redirectStandardStreams() {
        PrintStream newStream = new PrintStream(AppLog.getLogOutputStream());
        System.setErr(newStream);
        System.setOut(newStream);
    }

}
