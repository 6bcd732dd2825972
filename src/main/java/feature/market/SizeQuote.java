package feature.market;

public class SizeQuote {
}
