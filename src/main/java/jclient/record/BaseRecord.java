package jclient.record;

import jclient.ArticleListener;
import jclient.RecordSource;

/** A source of market records that can also listen to a contract. */
public class BaseRecord extends RecordSource implements ArticleListener {
}
