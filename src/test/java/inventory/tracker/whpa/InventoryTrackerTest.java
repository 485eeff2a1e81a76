/*
 * Each test seeds the SQLite items table through InventoryDbAdapter and the default shared
 * preferences, starts real activities with Robolectric, then drives them through options menus,
 * row clicks, long presses, typing and dialog buttons. When an action starts another screen,
 * follow pops that intent, checks its target class and builds the new activity from the same
 * intent, so the extras the caller put in reach it. Results go back to the opening screen through
 * confirm, which must run after the fields are typed and before the list rows are checked. Each
 * test ends by checking the rows on screen, the stored rows, toasts or the applied theme.
 */
package inventory.tracker.whpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What the app offers, each run as a user would: real activities, typing, clicks, menus and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTrackerTest {

	/**
	 * THEMES, STYLES and DIVIDERS are parallel arrays of eleven entries: index i pairs the value
	 * written under "bgcolor" with the theme every screen must apply and the colour the grid's
	 * third divider must take.
	 */
	private static final String[] THEMES = { "NotePad", "Light", "Dark", "Ice Cream Sandwich", "Fireman",
			"Retro", "Nightshade", "Girlie", "Orange", "Irish", "Christmas" };
	private static final int[] STYLES = { R.style.CustomTheme, R.style.WhiteTheme, R.style.BlackTheme,
			R.style.ICSTheme, R.style.FiremanTheme, R.style.RetroTheme, R.style.NightTheme, R.style.GirlTheme,
			R.style.OrangeTheme, R.style.IrishTheme, R.style.ChristmasTheme };
	private static final int[] DIVIDERS = { R.color.textcolor, R.color.black, R.color.white, R.color.icsblue,
			R.color.white, R.color.green, R.color.white, R.color.pink, R.color.black, R.color.forest, R.color.green };

	/**
	 * Opened writable once for each test instance; tests write rows with createNote before
	 * starting a screen and read them back through stored().
	 */
	private final InventoryDbAdapter db = new InventoryDbAdapter(RuntimeEnvironment.getApplication()).open();

	/**
	 * Callers commit the edit before starting a screen, so the value is on disk when that screen
	 * reads it in onCreate.
	 */
	private SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	private static <T extends Activity> T start(Class<T> type) {
		// setup() runs the activity through create, start and resume, so its list, views and any
		// toast from onCreate exist on return.
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Opens the screen that {@code from} started last, as Android would, after checking which it is. */
	private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the queue, so each started screen can be
		// followed once only.
		Intent next = shadowOf(from).getNextStartedActivity();
		// A missing intent is compared as null, so the assertion names the expected class instead
		// of failing on a null intent.
		assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	/** Picks the options menu item with this title. */
	private static void menu(Activity activity, String title) {
		RoboMenu menu = new RoboMenu(activity);
		// The activity fills the menu itself, so the titles matched are the ones the app defines.
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				// FEATURE_OPTIONS_PANEL routes the item to onOptionsItemSelected as a real menu
				// tap would.
				activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
				// Runs work posted to the main looper, such as a dialog being shown, before the
				// caller inspects it.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no menu item " + title);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The row at this position as the list shows it: title, counted, amount, difference. */
	private static String row(ListActivity list, int position) {
		ListView view = list.getListView();
		// A null convertView makes the adapter build a new row view, so a row can be read even
		// when the list has not laid it out. For stored Bolts|M6|7|10|3 the row reads
		// Bolts|7|10|3: text2 is the count, text3 the amount and missing the difference.
		View row = view.getAdapter().getView(position, null, view);
		return text(row, R.id.text1) + "|" + text(row, R.id.text2) + "|" + text(row, R.id.text3) + "|"
				+ text(row, R.id.missing);
	}

	private static void clickRow(ListActivity list, int position) {
		ListView view = list.getListView();
		// Idling lets the list lay out its children first; without it getChildAt can return null.
		shadowOf(Looper.getMainLooper()).idle();
		view.performItemClick(view.getChildAt(position), position, view.getItemIdAtPosition(position));
	}

	/** Confirms the edit screen, lets Android take it down and hands its result to the list. */
	private static void confirm(ActivityController<? extends Activity> edit, Activity list) {
		Activity screen = edit.get();
		// The screen must finish itself on confirm, whether the item was saved or refused.
		screen.findViewById(R.id.confirm).performClick();
		assertTrue(screen.isFinishing());
		edit.pause().stop().destroy();
		// receiveResult finds the request code the list used for this intent and delivers the
		// screen's result code, as Android would when the edit screen closes.
		shadowOf(list).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
	}

	/** The stored items, each as title|body|count|amount|differ. */
	private String stored() {
		StringBuilder out = new StringBuilder();
		// Column indexes 1 to 5 follow the adapter's column order title, body, count, amount,
		// differ; every row ends with ';', so an empty table gives "".
		Cursor c = db.fetchAllNotes();
		while (c.moveToNext()) {
			out.append(c.getString(1)).append('|').append(c.getString(2)).append('|').append(c.getString(3))
					.append('|').append(c.getString(4)).append('|').append(c.getString(5)).append(';');
		}
		c.close();
		return out.toString();
	}

	private static String toastText() {
		View view = ShadowToast.getLatestToast().getView();
		// Reads the first child of the toast's view as its text.
		return ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int button) {
		// Then idles the looper so the click's handler has run when this returns.
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start_opensTheChosenScreenAfterTheSplash() throws Exception {
		// values and screens are parallel: no start-screen value and the unknown "other" both fall
		// back to the unlocked list, while the L values open the locked screens.
		String[] values = { null, "WF", "WFL", "SS", "SSL", "other" };
		Class<?>[] screens = { InventoryActivity.class, InventoryActivity.class, InventoryActivityLocked.class,
				InventoryActivityGrid.class, InventoryActivityGridLocked.class, InventoryActivity.class };
		for (int i = 0; i < values.length; i++) {
			prefs().putString("listpref", values[i]).commit();
			// As Android starts the app: the manifest's launcher activity.
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage("inventory.tracker.whpa");
			// The splash is built from the launch intent that the package manager reports for this
			// package.
			Activity splash = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
			assertEquals(SplashScreen.class, splash.getClass());
			Intent next = null;
			// Polls every 100 ms, up to 100 times or about 10 seconds, until the splash has
			// started its next screen.
			for (int wait = 0; next == null && wait < 100; wait++) {
				Thread.sleep(100);
				next = shadowOf(splash).getNextStartedActivity();
			}
			// values[i] is the assertion message, so a failure names the start-screen value that
			// broke.
			assertEquals(values[i], screens[i].getName(), next.getComponent().getClassName());
			assertTrue(splash.isFinishing());
		}
	}

	@Test
	public void list_showsEveryItemWithItsDifferenceAndTheTips() {
		db.createNote("Bolts", "M6", "7", "10", "3");
		db.createNote("Nuts", "", "2", "2", "0");
		InventoryActivity list = start(InventoryActivity.class);
		assertEquals(2, list.getListAdapter().getCount());
		assertEquals("Bolts|7|10|3", row(list, 0));
		assertEquals("Nuts|2|2|0", row(list, 1));
		assertEquals(View.GONE, list.findViewById(R.id.lockLayout).getVisibility());
		// With no "toastCheck" stored, the list shows the tips toast on start; committing true
		// below suppresses it.
		assertTrue(toastText().startsWith("Tips"));

		ShadowToast.reset();
		prefs().putBoolean("toastCheck", true).commit();
		start(InventoryActivity.class);
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void grid_showsTheItemsBetweenColouredDividers() {
		db.createNote("Bolts", "M6", "7", "10", "3");
		InventoryActivityGrid grid = start(InventoryActivityGrid.class);
		assertEquals("Bolts|7|10|3", row(grid, 0));
		// No "bgcolor" is stored, so all four dividers take textcolor, the same colour DIVIDERS
		// gives the first theme.
		int colour = grid.getColor(R.color.textcolor);
		for (int id : new int[] { R.id.barrier, R.id.barrier2, R.id.barrier3, R.id.barrier4 }) {
			assertEquals(colour, ((ColorDrawable) grid.findViewById(id).getBackground()).getColor());
		}
	}

	@Test
	public void add_storesTheTypedItemAndTheListShowsIt() {
		// Both passes share one database: the list pass types counted 7 and stores difference 10 -
		// 7 = 3; the grid pass leaves counted empty, which is stored as count 0 and difference 10
		// - 0 = 10.
		for (Class<? extends ListActivity> type : new Class[] { InventoryActivity.class, InventoryActivityGrid.class }) {
			ListActivity list = start(type);
			menu(list, "Add");
			ActivityController<InventoryAdd> add = follow(list, InventoryAdd.class);
			type(add.get(), R.id.title, "Bolts");
			type(add.get(), R.id.body, "M6");
			type(add.get(), R.id.amount, "10");
			type(add.get(), R.id.counted, type == InventoryActivity.class ? "7" : "");
			confirm(add, list);
			assertEquals(Activity.RESULT_OK, shadowOf(add.get()).getResultCode());
		}
		assertEquals("Bolts|M6|7|10|3;Bolts|M6|0|10|10;", stored());
	}

	@Test
	public void add_refusesAnItemWithoutTitleOrAmount() {
		// Each pair leaves one required field empty: first the title, then the amount; the counted
		// 3 alone is not enough to save.
		for (String[] fields : new String[][] { { "", "10" }, { "Bolts", "" } }) {
			InventoryActivity list = start(InventoryActivity.class);
			menu(list, "Add");
			ActivityController<InventoryAdd> add = follow(list, InventoryAdd.class);
			type(add.get(), R.id.title, fields[0]);
			type(add.get(), R.id.amount, fields[1]);
			type(add.get(), R.id.counted, "3");
			ShadowToast.reset();
			confirm(add, list);
			assertEquals("A required field is empty: nothing was saved.", toastText());
			assertEquals(0, list.getListAdapter().getCount());
		}
		assertEquals("", stored());
	}

	@Test
	public void edit_opensTheClickedRowFilledInAndStoresTheChange() {
		db.createNote("Bolts", "M6", "7", "10", "3");
		db.createNote("Nuts", "M8", "1", "4", "3");
		InventoryActivity list = start(InventoryActivity.class);
		// Position 1 is Nuts, the second row inserted, so the edit screen must open on that row
		// and not the first.
		clickRow(list, 1);
		ActivityController<InventoryAdd> edit = follow(list, InventoryAdd.class);
		View shown = edit.get().getWindow().getDecorView();
		assertEquals("Nuts", text(shown, R.id.title));
		assertEquals("M8", text(shown, R.id.body));
		// addText shows the stored difference, 4 - 1 = 3.
		assertEquals("3", text(shown, R.id.addText));
		type(edit.get(), R.id.counted, "5");
		type(edit.get(), R.id.amount, "6");
		confirm(edit, list);
		// Counted 5 and amount 6 give difference 6 - 5 = 1, while the body M8 stays untouched.
		assertEquals("Nuts|5|6|1", row(list, 1));
		assertEquals("Bolts|M6|7|10|3;Nuts|M8|5|6|1;", stored());
	}

	@Test
	public void delete_removesTheLongPressedRow() {
		for (Class<? extends ListActivity> type : new Class[] { InventoryActivity.class, InventoryActivityGrid.class }) {
			db.createNote("Bolts", "", "1", "1", "0");
			db.createNote("Nuts", "", "2", "2", "0");
			ListActivity list = start(type);
			shadowOf(Looper.getMainLooper()).idle();
			// Idling at 374 has laid out the rows, so the first child is Bolts and its long press
			// opens the item dialog.
			assertTrue(list.getListView().getChildAt(0).performLongClick());
			ListView items = dialog().getListView();
			assertEquals("Delete", items.getAdapter().getItem(0).toString());
			items.performItemClick(null, 0, 0);
			assertEquals(1, list.getListAdapter().getCount());
			assertEquals("Nuts|2|2|0", row(list, 0));
			assertEquals("Nuts||2|2|0;", stored());
			// Deleting the remaining Nuts row leaves the table empty, so the next pass starts
			// again with exactly Bolts and Nuts.
			db.deleteNote(list.getListAdapter().getItemId(0));
		}
	}

	@Test
	public void change_switchesBetweenListAndGrid() {
		// Each pair is the screen started and the screen Change must open; a locked screen
		// switches only to the other locked screen.
		Class<?>[][] pairs = { { InventoryActivity.class, InventoryActivityGrid.class },
				{ InventoryActivityGrid.class, InventoryActivity.class },
				{ InventoryActivityLocked.class, InventoryActivityGridLocked.class },
				{ InventoryActivityGridLocked.class, InventoryActivityLocked.class } };
		for (Class<?>[] pair : pairs) {
			Activity from = start(pair[0].asSubclass(Activity.class));
			menu(from, "Change");
			follow(from, pair[1].asSubclass(Activity.class));
		}
	}

	@Test
	public void lock_asksFirstWhenSetAndLockedScreensIgnoreBack() {
		InventoryActivity list = start(InventoryActivity.class);
		menu(list, "Lock");
		// With no "checkBox" stored, Lock finishes the list and opens the locked list at once,
		// with no dialog.
		assertTrue(list.isFinishing());
		InventoryActivityLocked locked = follow(list, InventoryActivityLocked.class).get();
		assertEquals(View.VISIBLE, locked.findViewById(R.id.lockLayout).getVisibility());
		locked.onBackPressed();
		assertFalse(locked.isFinishing());

		prefs().putBoolean("checkBox", true).commit();
		InventoryActivityGrid grid = start(InventoryActivityGrid.class);
		menu(grid, "Lock");
		assertEquals("Lock Fields", shadowOf(dialog()).getTitle());
		// The neutral button backs out: nothing is started and the grid stays open, so Lock can be
		// picked again below.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertNull(shadowOf(grid).getNextStartedActivity());
		assertFalse(grid.isFinishing());
		menu(grid, "Lock");
		press(AlertDialog.BUTTON_POSITIVE);
		InventoryActivityGridLocked gridLocked = follow(grid, InventoryActivityGridLocked.class).get();
		assertEquals(View.VISIBLE, gridLocked.findViewById(R.id.lockLayout).getVisibility());
		gridLocked.onBackPressed();
		assertFalse(gridLocked.isFinishing());
	}

	@Test
	public void countWhileLocked_storesOnlyTheCountAndItsDifference() {
		db.createNote("Bolts", "M6", "7", "10", "3");
		InventoryActivityGridLocked locked = start(InventoryActivityGridLocked.class);
		clickRow(locked, 0);
		ActivityController<InventoryAddLocked> count = follow(locked, InventoryAddLocked.class);
		// On the locked count screen only the counted field takes focus; title cannot be edited.
		assertFalse(count.get().findViewById(R.id.title).isFocusable());
		assertTrue(count.get().findViewById(R.id.counted).isFocusable());
		type(count.get(), R.id.counted, "4");
		confirm(count, locked);
		// Count 4 against amount 10 gives stored difference 10 - 4 = 6.
		assertEquals("Bolts|4|10|6", row(locked, 0));

		clickRow(locked, 0);
		count = follow(locked, InventoryAddLocked.class);
		// An empty count is refused with the same toast as a new item, and the row keeps count 4
		// and difference 6.
		type(count.get(), R.id.counted, "");
		confirm(count, locked);
		assertEquals("A required field is empty: nothing was saved.", toastText());
		assertEquals("Bolts|M6|4|10|6;", stored());
	}

	@Test
	public void unlock_needsThePasswordOnlyWhenSet() {
		InventoryActivityLocked locked = start(InventoryActivityLocked.class);
		menu(locked, "Unlock");
		// Without "checkBox", Unlock opens the unlocked list directly, with no password dialog.
		follow(locked, InventoryActivity.class);

		prefs().putBoolean("checkBox", true).commit();
		InventoryActivityGridLocked grid = start(InventoryActivityGridLocked.class);
		unlockWith(grid, "wrong");
		assertEquals("Invalid Password, Fields Remain Locked", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(grid).getNextStartedActivity());
		assertFalse(grid.isFinishing());
		// With no "password" stored, the accepted password is "Default Password".
		unlockWith(grid, "Default Password");
		assertEquals("All Fields Unlocked", ShadowToast.getTextOfLatestToast());
		follow(grid, InventoryActivityGrid.class);

		// Once "password" is stored, that value unlocks instead.
		prefs().putString("password", "s3cret").commit();
		locked = start(InventoryActivityLocked.class);
		unlockWith(locked, "s3cret");
		follow(locked, InventoryActivity.class);
	}

	/** Menu Unlock, the password typed into its dialog, then OK. */
	private static void unlockWith(Activity locked, String password) {
		menu(locked, "Unlock");
		((EditText) shadowOf(dialog()).getView()).setText(password);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void settings_changedOnTheirScreenApplyOnReturn() {
		// From the list, Settings opens PrefsActivity; from the grid, PrefsGridActivity, whose
		// Back returns to the grid.
		Class<?>[][] ways = { { InventoryActivity.class, PrefsActivity.class },
				{ InventoryActivityGrid.class, PrefsGridActivity.class } };
		for (Class<?>[] way : ways) {
			Activity screen = start(way[0].asSubclass(Activity.class));
			menu(screen, "Settings");
			// The opening screen finishes before settings open, so Back must start it afresh to
			// apply the new settings.
			assertTrue(screen.isFinishing());
			PrefsActivity settings = (PrefsActivity) follow(screen, way[1].asSubclass(Activity.class)).get();
			// The theme "Dark", the start screen "Grid", then "Hide Tips", as a user picks them.
			ListView prefs = settings.getListView();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(5, prefs.getAdapter().getCount());
			// Each pick is a preference position and then a choice position in its dialog: entry 1
			// choice 2 selects "Dark", entry 0 choice 2 the grid start screen.
			for (int[] pick : new int[][] { { 1, 2 }, { 0, 2 } }) {
				prefs.performItemClick(prefs.getChildAt(pick[0]), pick[0], pick[0]);
				ListView choices = dialog().getListView();
				shadowOf(Looper.getMainLooper()).idle();
				choices.performItemClick(choices.getChildAt(pick[1]), pick[1], pick[1]);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// Position 2 is the tips checkbox, toggled so the screen started by Back shows no
			// toast.
			prefs.performItemClick(prefs.getChildAt(2), 2, 2);
			// The grid start screen is stored as "SS", the value that makes the splash open the
			// grid.
			assertEquals("SS", PreferenceManager.getDefaultSharedPreferences(settings).getString("listpref", null));
			ShadowToast.reset();
			settings.onBackPressed();
			assertTrue(settings.isFinishing());
			// Back opens the screen that opened settings, even though the start screen stored is
			// now the grid.
			Activity back = follow(settings, way[0].asSubclass(Activity.class)).get();
			assertEquals(R.style.BlackTheme, (int) shadowOf(back).callGetThemeResId());
			assertEquals(0, ShadowToast.shownToastCount());
			// Clearing the preferences makes the grid pass start from defaults, with tips on and
			// no theme.
			prefs().clear().commit();
		}
	}

	@Test
	public void themes_styleEveryScreenAndTheGridDividers() {
		Class<?>[] screens = { InventoryActivity.class, InventoryActivityGrid.class, InventoryActivityLocked.class,
				InventoryActivityGridLocked.class, InventoryAdd.class, InventoryAddLocked.class };
		for (int i = 0; i < THEMES.length; i++) {
			prefs().putString("bgcolor", THEMES[i]).commit();
			for (Class<?> type : screens) {
				Activity screen = start(type.asSubclass(Activity.class));
				// The message names the theme and screen, so a failure points at the exact pair
				// among the 66 checked.
				assertEquals(THEMES[i] + " " + type, STYLES[i], (int) shadowOf(screen).callGetThemeResId());
				if (type == InventoryActivityGrid.class) {
					// Only the unlocked grid is checked for divider colour, on its third barrier.
					assertEquals(THEMES[i], screen.getColor(DIVIDERS[i]),
							((ColorDrawable) screen.findViewById(R.id.barrier3).getBackground()).getColor());
				}
			}
		}
	}
}
