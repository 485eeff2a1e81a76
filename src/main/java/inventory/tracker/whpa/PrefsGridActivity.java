package inventory.tracker.whpa;

/** Settings opened from the grid: Back opens the grid again. */
public class PrefsGridActivity extends PrefsActivity {

	/**
	 * Back from these settings returns to the grid.
	 */
	@Override
	protected Class<?> opener() {
		return InventoryActivityGrid.class;
	}
}
