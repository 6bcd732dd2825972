package torlerel;

public class DividendInfo {
}
