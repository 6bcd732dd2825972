package jclient;

/**
 * A logger named after the class that owns it.
 */
public class ClassLogger implements Logger {
    private final String name;

    public ClassLogger(Class<?> owner) {
        this.name = owner.getName();
    }

    @Override
    public String toString() {
        return name;
    }
}
