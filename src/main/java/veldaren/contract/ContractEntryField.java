package veldaren.contract;

/**
 * The field where a contract is typed in: a contract combo box, whose editor id tells which
 * window kind it serves and so which contract-entry bubble it shows.
 */
public class ContractEntryField extends ContractComboBox {

    public ContractEntryField(Object context) {
        super(context);
    }
}
