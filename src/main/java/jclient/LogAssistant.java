/*
 * Holds a log level, set and read through its accessors; starts at zero.
 */
package jclient;

public class LogAssistant {
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int m_logLevel) {
        this.level = m_logLevel;
    }
}
