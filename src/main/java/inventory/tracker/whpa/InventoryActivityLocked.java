/*
 * Shows every inventory record in a read-only single-column list, built from notes_list and
 * notes_row, with no barrier colouring. It follows the same flow as InventoryActivityGridLocked: a
 * themed creation, an always-visible lock overlay, a startup toast unless "toastCheck" is set, and
 * a full reload whenever a child activity returns. Its change action opens the grid locked screen.
 * Unlocking, after a password dialog when "checkBox" is set, replaces this screen with
 * InventoryActivity.
 */
package inventory.tracker.whpa;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

public class InventoryActivityLocked extends ListActivity {
	/**
	 * The first two constants are startActivityForResult request codes that are never checked on
	 * return; the last two are the menu item ids.
	 */
	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_EDIT = 1;
	private static final int CHANGE = 2;
	private static final int UNLOCK = 3;

	private InventoryDbAdapter mDbHelper;
	private ViewGroup lockLayout;
	EditText remember;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Applied before super.onCreate so the views inflated from notes_list use the chosen
		// style.
		findTheme();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_list);

		mDbHelper = new InventoryDbAdapter(this);
		mDbHelper.open();
		fillData();
		registerForContextMenu(getListView());

		// notes_list must contain lockLayout, because its visibility is set without a null check.
		lockLayout = (ViewGroup) findViewById(R.id.lockLayout);
		lockLayout.setVisibility(View.VISIBLE);

		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean toastCheck = myPrefs.getBoolean("toastCheck", false);
		// The custom toast appears on each creation unless the "toastCheck" preference is true.
		if (toastCheck == false) {
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.toastoncreate,
					(ViewGroup) findViewById(R.id.toast_layout));
			Toast toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDbHelper.close();
	}
	@Override
	public void onBackPressed() {
	}
	private void fillData() {
		Cursor notesCursor = mDbHelper.fetchAllNotes();
		// A managed cursor is requeried by the activity when it restarts, so the list stays
		// current without explicit requery calls.
		startManagingCursor(notesCursor);

		String[] fromTitle = new String[] { "title", "count", "amount",
				"differ" };

		// and an array of the fields we want to bind those fields to
		int[] toTitle = new int[] { R.id.text1, R.id.text2, R.id.text3,
				R.id.missing };

		SimpleCursorAdapter listTitle = new SimpleCursorAdapter(this,
				R.layout.notes_row, notesCursor, fromTitle, toTitle);

		setListAdapter(listTitle);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, CHANGE, 0, R.string.change).setIcon(
				android.R.drawable.ic_menu_gallery);
		menu.add(0, UNLOCK, 0, R.string.unlock).setIcon(
				android.R.drawable.ic_lock_lock);
		return true;
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {

		case CHANGE:
			changeStyle();
			return true;
		case UNLOCK:
			passGet();
			return true;

		}

		return super.onMenuItemSelected(featureId, item);
	}

	// SET UNLOCK MENU ITEM///////////////////////////////////
	private void changeStyle() {
		// Opens the grid variant of the locked list on top of this screen.
		Intent i = new Intent(this, InventoryActivityGridLocked.class);
		startActivityForResult(i, ACTIVITY_CREATE);

	}

	private void setUnlock() {
		// This screen is finished so the editable InventoryActivity replaces it rather than
		// sitting beneath it.
		finish();
		Intent i = new Intent(this, InventoryActivity.class);
		startActivityForResult(i, ACTIVITY_CREATE);
	}

	// END SUBMENU///////////////////////////////////////

	// GET PASSWORD/////////////////////////////////////

	private void passGet() {
		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// If password protection is off ("checkBox" unset or false), the list unlocks immediately
		// without a dialog.
		boolean checkBox = myPrefs.getBoolean("checkBox", false);
		if (checkBox != true) {
			finish();
			setUnlock();
		} else {

			AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
			helpBuilder.setTitle("Unlock Fields");
			helpBuilder
					.setMessage("Please enter password to unlock the fields and press 'OK'");
			final EditText input = new EditText(this);
			input.setSingleLine();
			input.setText("");
			helpBuilder.setView(input);

			helpBuilder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							SharedPreferences myPrefs = PreferenceManager
									.getDefaultSharedPreferences(InventoryActivityLocked.this);
							String passw = myPrefs.getString("password",
									"Default Password");

							String passenter = input.getText().toString();

							// Exact, case-sensitive comparison with the "password" preference;
							// only a match unlocks, and anything else shows a toast and leaves
							// this screen in place.
							if (passw.equals(passenter)) {
								Toast.makeText(getApplicationContext(),
										"All Fields Unlocked", Toast.LENGTH_SHORT)
										.show();
								finish();
								setUnlock();

							} else {
								Toast.makeText(
										getApplicationContext(),
										"Invalid Password, Fields Remain Locked",
										Toast.LENGTH_SHORT).show();
							}

						}
					});

			// Cancel only dismisses the dialog.
			helpBuilder.setNeutralButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			// Remember that you have to call alert.dialog.show(); to get
			// the
			// thing to actually display itself.
			AlertDialog helpDialog = helpBuilder.create();
			helpDialog.show();

		}

	}

	// END GET PASSWORD/////////////////////////////////

	// This is to show fields on one layout from field on another layout
	// //////////////////////////////////////////////
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(this, InventoryAddLocked.class);
		// The tapped row's database id goes to InventoryAddLocked under the "_id" key.
		i.putExtra("_id", id);
		startActivityForResult(i, ACTIVITY_EDIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every return from a child screen rebuilds the adapter from a fresh query.
		fillData();
	}

	// CHECK FOR THEME AND SET/////////////////////////////////////////
	private void findTheme() {

		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String listTheme = myPrefs.getString("bgcolor", "Default bgcolor");
		// Same name-to-style mapping as the grid screen; unknown or missing names fall back to
		// CustomTheme.
		if (listTheme.equals("NotePad")) {
			setTheme(R.style.CustomTheme);

		} else if (listTheme.equals("Light")) {
			setTheme(R.style.WhiteTheme);

		} else if (listTheme.equals("Dark")) {
			setTheme(R.style.BlackTheme);

		} else if (listTheme.equals("Ice Cream Sandwich")) {
			setTheme(R.style.ICSTheme);

		} else if (listTheme.equals("Fireman")) {
			setTheme(R.style.FiremanTheme);

		} else if (listTheme.equals("Retro")) {
			setTheme(R.style.RetroTheme);

		} else if (listTheme.equals("Nightshade")) {
			setTheme(R.style.NightTheme);

		} else if (listTheme.equals("Girlie")) {
			setTheme(R.style.GirlTheme);

		} else if (listTheme.equals("Orange")) {
			setTheme(R.style.OrangeTheme);

		} else if (listTheme.equals("Irish")) {
			setTheme(R.style.IrishTheme);

		} else if (listTheme.equals("Christmas")) {
			setTheme(R.style.ChristmasTheme);

		} else {
			setTheme(R.style.CustomTheme);

		}
	}

	// END CHECK FOR THEME AND SET/////////////////////////////////////////

}
