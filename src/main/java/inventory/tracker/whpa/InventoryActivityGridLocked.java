/*
 * Shows every inventory record in a read-only grid list with themed divider bars, and offers two
 * menu actions: switch to the plain locked list, or unlock into the editable grid. onCreate
 * applies the stored theme before inflating the layout, colours the four barrier views, opens the
 * database adapter and binds all records through a SimpleCursorAdapter; onDestroy closes that
 * adapter. The "bgcolor", "toastCheck", "checkBox" and "password" preferences control the theme,
 * the startup toast and how unlocking works. Tapping a row opens the locked detail screen, and
 * every returning child activity triggers a full reload of the list.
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
import android.widget.TextView;
import android.widget.Toast;

public class InventoryActivityGridLocked extends ListActivity {
	/**
	 * ACTIVITY_CREATE and ACTIVITY_EDIT are request codes for startActivityForResult, which
	 * onActivityResult never inspects; CHANGE and UNLOCK are the options-menu item ids matched in
	 * onMenuItemSelected.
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

		// The theme has to be set before super.onCreate and setContentView, because views that are
		// already inflated do not pick up a later setTheme.
		findTheme();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_notes_list);
		// barrierSet looks up views by id, so it must run after setContentView; before that,
		// findViewById would find nothing.
		barrierSet();

		mDbHelper = new InventoryDbAdapter(this);
		mDbHelper.open();
		fillData();
		registerForContextMenu(getListView());

		lockLayout = (ViewGroup) findViewById(R.id.lockLayout);
		// The lock overlay is shown unconditionally, and nothing in this class hides it again.
		lockLayout.setVisibility(View.VISIBLE);

		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// When "toastCheck" is unset or false, the custom toastoncreate toast appears on every
		// creation, including recreations such as after a rotation.
		boolean toastCheck = myPrefs.getBoolean("toastCheck", false);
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
		// Every record is fetched, and startManagingCursor ties the cursor to the activity
		// lifecycle, so it is deactivated and requeried as the activity stops and restarts.
		Cursor notesCursor = mDbHelper.fetchAllNotes();
		startManagingCursor(notesCursor);

		// fromTitle and toTitle pair up by position (title→text1, count→text2, amount→text3,
		// differ→missing), so both arrays must keep the same length and order.
		String[] fromTitle = new String[] { "title", "count", "amount",
				"differ" };

		// and an array of the fields we want to bind those fields to
		int[] toTitle = new int[] { R.id.text1, R.id.text2, R.id.text3,
				R.id.missing };

		SimpleCursorAdapter listTitle = new SimpleCursorAdapter(this,
				R.layout.grid_notes_row, notesCursor, fromTitle, toTitle);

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
		// Opens the single-column locked list on top of this one; that screen's change action
		// opens this grid screen again.
		Intent i = new Intent(this, InventoryActivityLocked.class);
		startActivityForResult(i, ACTIVITY_CREATE);

	}

	private void setUnlock() {
		// Finishing removes this locked screen, so InventoryActivityGrid takes its place instead
		// of stacking above it.
		finish();
		Intent i = new Intent(this, InventoryActivityGrid.class);
		startActivityForResult(i, ACTIVITY_CREATE);
	}

	// END SUBMENU///////////////////////////////////////

	// GET PASSWORD/////////////////////////////////////

	private void passGet() {
		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// If the "checkBox" preference is unset or false, no password is asked for and the grid
		// unlocks at once.
		boolean checkBox = myPrefs.getBoolean("checkBox", false);
		if (checkBox != true) {
			finish();
			setUnlock();
		} else {

			AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
			helpBuilder.setTitle("Unlock Fields");
			helpBuilder
					.setMessage("Please enter password to unlock the fields and press 'OK'");
			// A single-line EditText serves as the dialog body; it is final so the OK listener can
			// read its text later.
			final EditText input = new EditText(this);
			input.setSingleLine();
			input.setText("");
			helpBuilder.setView(input);

			helpBuilder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							SharedPreferences myPrefs = PreferenceManager
									.getDefaultSharedPreferences(InventoryActivityGridLocked.this);
							// The typed text must match the stored "password" preference exactly,
							// case included; if no password is stored, the fallback literal is the
							// value to match. Example: stored "abc", typed "ABC" → the
							// invalid-password toast shows and the screen stays locked.
							String passw = myPrefs.getString("password",
									"Default Password");

							String passenter = input.getText().toString();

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

			// The empty listener still closes the dialog, because AlertDialog buttons dismiss it
			// by default, and the fields stay locked.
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
		// The id handed to onListItemClick is the row's _id from the cursor, passed as a long
		// extra so InventoryAddLocked can load that record.
		i.putExtra("_id", id);
		startActivityForResult(i, ACTIVITY_EDIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The list is rebuilt after every child returns, whatever the request or result code, so
		// edits made there show up here.
		fillData();
	}

	// CHECK FOR THEME AND SET/////////////////////////////////////////
	private void findTheme() {

		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String listTheme = myPrefs.getString("bgcolor", "Default bgcolor");
		// The stored "bgcolor" name is matched exactly. Example: "Dark" selects BlackTheme; a
		// missing preference reads as the default string, matches no case and, like "NotePad",
		// gets CustomTheme.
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

	// TO CHANGE BARRIER COLOR/////////////////////////////////

	private void barrierSet() {
		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		String listTheme = myPrefs.getString("bgcolor", "Default bgcolor");
		// All four barrier ids must exist in grid_notes_list, because each view is used without a
		// null check.
		TextView barrier = (TextView) findViewById(R.id.barrier);
		TextView barrier2 = (TextView) findViewById(R.id.barrier2);
		TextView barrier3 = (TextView) findViewById(R.id.barrier3);
		TextView barrier4 = (TextView) findViewById(R.id.barrier4);
		// The same theme names as in findTheme choose one colour for all four barriers: "Dark",
		// "Fireman", "Nightshade" and "Irish" get white, "Light" and "Orange" black, "Retro" and
		// "Christmas" green, "Ice Cream Sandwich" icsblue and "Girlie" pink; unmatched names get
		// textcolor, as "NotePad" does.
		if (listTheme.equals("NotePad")) {

			barrier.setBackgroundResource(R.color.textcolor);
			barrier2.setBackgroundResource(R.color.textcolor);
			barrier3.setBackgroundResource(R.color.textcolor);
			barrier4.setBackgroundResource(R.color.textcolor);

		} else if (listTheme.equals("Light")) {

			barrier.setBackgroundResource(R.color.black);
			barrier2.setBackgroundResource(R.color.black);
			barrier3.setBackgroundResource(R.color.black);
			barrier4.setBackgroundResource(R.color.black);

		} else if (listTheme.equals("Dark")) {

			barrier.setBackgroundResource(R.color.white);
			barrier2.setBackgroundResource(R.color.white);
			barrier3.setBackgroundResource(R.color.white);
			barrier4.setBackgroundResource(R.color.white);

		} else if (listTheme.equals("Ice Cream Sandwich")) {

			barrier.setBackgroundResource(R.color.icsblue);
			barrier2.setBackgroundResource(R.color.icsblue);
			barrier3.setBackgroundResource(R.color.icsblue);
			barrier4.setBackgroundResource(R.color.icsblue);

		} else if (listTheme.equals("Fireman")) {

			barrier.setBackgroundResource(R.color.white);
			barrier2.setBackgroundResource(R.color.white);
			barrier3.setBackgroundResource(R.color.white);
			barrier4.setBackgroundResource(R.color.white);

		} else if (listTheme.equals("Retro")) {
			barrier.setBackgroundResource(R.color.green);
			barrier2.setBackgroundResource(R.color.green);
			barrier3.setBackgroundResource(R.color.green);
			barrier4.setBackgroundResource(R.color.green);

		} else if (listTheme.equals("Nightshade")) {

			barrier.setBackgroundResource(R.color.white);
			barrier2.setBackgroundResource(R.color.white);
			barrier3.setBackgroundResource(R.color.white);
			barrier4.setBackgroundResource(R.color.white);

		} else if (listTheme.equals("Girlie")) {

			barrier.setBackgroundResource(R.color.pink);
			barrier2.setBackgroundResource(R.color.pink);
			barrier3.setBackgroundResource(R.color.pink);
			barrier4.setBackgroundResource(R.color.pink);

		} else if (listTheme.equals("Orange")) {

			barrier.setBackgroundResource(R.color.black);
			barrier2.setBackgroundResource(R.color.black);
			barrier3.setBackgroundResource(R.color.black);
			barrier4.setBackgroundResource(R.color.black);

		} else if (listTheme.equals("Irish")) {

			barrier.setBackgroundResource(R.color.white);
			barrier2.setBackgroundResource(R.color.white);
			barrier3.setBackgroundResource(R.color.white);
			barrier4.setBackgroundResource(R.color.white);

		} else if (listTheme.equals("Christmas")) {

			barrier.setBackgroundResource(R.color.green);
			barrier2.setBackgroundResource(R.color.green);
			barrier3.setBackgroundResource(R.color.green);
			barrier4.setBackgroundResource(R.color.green);

		} else {
			barrier.setBackgroundResource(R.color.textcolor);
			barrier2.setBackgroundResource(R.color.textcolor);
			barrier3.setBackgroundResource(R.color.textcolor);
			barrier4.setBackgroundResource(R.color.textcolor);
		}
	}

}
