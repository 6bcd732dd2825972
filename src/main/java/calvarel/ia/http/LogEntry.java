/*
 * Holds one log record with its throwable and formats it as text, e.g. "[ERROR] msg" followed by
 * CRLF and then the throwable's toString.
 */
package calvarel.ia.http;

class LogEntry {
    
    private final String level;
    private final Object message;
    private final Throwable throwable;
    
    public LogEntry(String level, Object message, Throwable throwable) {
        this.level = level;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(level).append("] ").append(message).append("\r\n");
        // A missing throwable adds nothing after the line break.
        sb.append(throwable == null ? "" : throwable.toString());
        return sb.toString();
    }
    
}
