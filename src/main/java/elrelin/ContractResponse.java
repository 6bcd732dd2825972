package elrelin;

public class ContractResponse {
}
