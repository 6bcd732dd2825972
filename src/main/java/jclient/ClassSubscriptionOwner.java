package jclient;

/** An owner of articles named after the class that holds them. */
public class ClassSubscriptionOwner implements SubscriptionOwner {

    private final Class<?> owner;

    public ClassSubscriptionOwner(Class<?> owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "owner " + owner.getSimpleName();
    }
}
