package jsmart;

public class PreferredList {
}
