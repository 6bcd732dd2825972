package jclient;

public class ContractRow extends TableRow {
    private Article contract;

    public Article getContract() {
        if (contract == null) {
            contract = new Article();
        }
        return contract;
    }
}
