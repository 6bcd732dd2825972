package trader.cm;

public class AccountService {
}
