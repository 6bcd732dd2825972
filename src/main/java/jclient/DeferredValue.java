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

    /** The request answered: the value is held from now on. */
    @Override
    public void complete(Object result) { value = (Article) result; }

    /** The request failed: the error's text is held from now on. */
    @Override
    public void fail(Throwable error) { text = String.valueOf(error.getMessage()); }

}
