package elrelin;

public class TickerResult {
}
