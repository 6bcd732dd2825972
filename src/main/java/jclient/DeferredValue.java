package jclient;

import jutils.async.AsyncResult;

/**
 * Holds either text or a value. The field not set by the constructor stays null.
 */
class DeferredValue implements AsyncResult {

    public String getText() { return text; }
    public Article getValue() { return value; }
    private DeferredValue(String text) { this.text = text; }
    private DeferredValue(Article value) { this.value = value; }

    private String text;
    private Article value;

}
