package inventory.tracker.whpa;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings opened from the list: start screen, theme, tips, password lock and password. The list
 * finishes itself before it opens settings, so Back opens it again with the new settings.
 */
public class PrefsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}

	/** The screen that opened settings. */
	protected Class<?> opener() {
		// Subclasses return their own list screen, so Back leads to the screen the user came from.
		return InventoryActivity.class;
	}

	@Override
	public void onBackPressed() {
		// The opener finished before settings opened, so it starts anew here and reads the new
		// settings.
		startActivity(new Intent(this, opener()));
		finish();
	}
}
