package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import elrelin.SecDefResult;

/**
 * A query of the underlying of a derivative: the definitions of the derivative that wait for it.
 */
class UnderlyingQuery {
    final UnderlyingResolver resolver;
    final Article option;
    final List<SecDefResult> pending = new CopyOnWriteArrayList<SecDefResult>();

    UnderlyingQuery(UnderlyingResolver resolver, Article option) {
        this.resolver = resolver;
        this.option = option;
    }
}
