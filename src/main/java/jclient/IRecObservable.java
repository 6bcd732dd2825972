package jclient;

public interface IRecObservable {

    public enum MomentarilyType {
        SNAPSHOT;
    }

    public enum ObserverType {
        ALL;
    }

    /** Which observers are told: all of them, or all but the API's. */
    public enum Scope {
        ALL, NON_API;
    }
}
