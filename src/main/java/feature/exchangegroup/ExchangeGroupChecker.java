package feature.exchangegroup;

public class ExchangeGroupChecker {
}
