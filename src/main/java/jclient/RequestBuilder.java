package jclient;

/**
 * Hands back the object held in its build field.
 */
public class RequestBuilder {
    private Object build;

    public Object build() {
        return build;
    }
}
