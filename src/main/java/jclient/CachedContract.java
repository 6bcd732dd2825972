package jclient;

public class CachedContract {
    private Article contract;

    public Article getContract() {
        return contract;
    }
}
