package jclient;

public interface IRecObservable {

    public enum MomentarilyType {
        SNAPSHOT;
    }

    public enum ObserverType {
        ALL;
    }

    public enum Scope {
        NON_API;
    }
}
