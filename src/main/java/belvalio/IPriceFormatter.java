package belvalio;

public class IPriceFormatter {
}
