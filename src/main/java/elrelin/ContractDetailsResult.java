package elrelin;

public class ContractDetailsResult {
}
