package jclient;

public class CachedContract {
    private Article contract;

    public Article getContract() {
        if (contract == null) {
            contract = new Article();
        }
        return contract;
    }
}
