package feature.dividends;

public class DividendInfo {
}
