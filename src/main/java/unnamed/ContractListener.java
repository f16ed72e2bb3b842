package unnamed;

/**
 * Told which repayment mode was picked on a margin entrust form (0 automatic, 1 by contract).
 */
public interface ContractListener {
	void onModeSelected(int position);
}
