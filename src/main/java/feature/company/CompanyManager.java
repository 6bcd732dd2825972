package feature.company;

/** The client's services of company data: its product search. */
public class CompanyManager {

	private ProductSearcher productSearcher;

	public synchronized ProductSearcher getProductSearcher() {
		if (productSearcher == null) {
			productSearcher = new ProductSearcher();
		}
		return productSearcher;
	}
}
