package jclient;

public class ClassLogger implements Logger {
    private Class classValue;

    public ClassLogger(Class classValue) {
        this.classValue = classValue;
    }
    public ClassLogger() {
    }
}
