package jclient;

/**
 * The session whose market rules apply to the orders of a contract.
 */
class OrderSession {
    final Session session;

    OrderSession(Session session) {
        this.session = session;
    }

    /** Applies the rule of the order's request, kept alive as it is, in the background. */
    void keepAlive(Article order) {
        AppContext.getInstance().execute(new KeepAliveRunner(this, order));
    }
}
