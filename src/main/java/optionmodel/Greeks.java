package optionmodel;

public class Greeks {
}
