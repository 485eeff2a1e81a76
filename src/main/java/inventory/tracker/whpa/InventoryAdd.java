/*
 * Edits one inventory record, or creates it, and derives its difference value. onCreate applies
 * the theme, opens the database adapter and works out which row to edit; populateFields copies
 * that row into five text fields. saveState runs from onPause and onSaveInstanceState: it checks
 * the title and amount, computes differ as amount minus count, inserts the row on the first save
 * and updates it afterwards. The confirm button only finishes the activity, so the write happens
 * in onPause, and Back is ignored.
 */
package inventory.tracker.whpa;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class InventoryAdd extends Activity {

	private EditText mTitleText;
	private EditText mBodyText;
	private EditText mAmountText;
	private EditText mCountText;
	private EditText mDifferText;
	/**
	 * A null mRowId means no row exists yet; after the first successful insert it holds the new
	 * id, which turns later saves into updates.
	 */
	private Long mRowId;
	private InventoryDbAdapter mDbHelper;
	int ct = 0;
	int hv = 1;
	int difference=0;

	@Override
	public void onBackPressed() {
	    return;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		findTheme();
		super.onCreate(savedInstanceState);
		mDbHelper = new InventoryDbAdapter(this);
		mDbHelper.open();

		setContentView(R.layout.note_edit);
		setTitle(R.string.edit_note);
		mTitleText = (EditText) findViewById(R.id.title);
		mBodyText = (EditText) findViewById(R.id.body);
		mAmountText = (EditText) findViewById(R.id.amount);
		mCountText = (EditText) findViewById(R.id.counted);
		mDifferText = (EditText) findViewById(R.id.addText);
		// Buttons
		Button confirmButton = (Button) findViewById(R.id.confirm);

		// Saved instance state takes precedence over the launching intent, so a recreated activity
		// keeps editing the same row. If the intent has extras but no "_id" key, getLong yields 0.
		mRowId = (savedInstanceState == null) ? null
				: (Long) savedInstanceState.getSerializable("_id");
		if (mRowId == null) {
			Bundle extras = getIntent().getExtras();
			mRowId = extras != null ? extras.getLong("_id")
					: null;
		}

		// onResume calls populateFields again, so the fields are filled twice on a fresh start.
		populateFields();

		// confirm buttons click listener - sets the result to OK for the
		// calling activity to update; saving happens in onPause
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				setResult(RESULT_OK);
				finish();
			}

		});

	}

	// ACTIVITY LIFE CYCLE METHODS

	private void populateFields() {
		// With no row id nothing is read, and the fields keep whatever they already hold.
		if (mRowId != null) {
			Cursor note = mDbHelper.fetchNote(mRowId);
			startManagingCursor(note);
			mTitleText.setText(note.getString(note
					.getColumnIndexOrThrow("title")));
			mBodyText.setText(note.getString(note
					.getColumnIndexOrThrow("body")));
			mAmountText.setText(note.getString(note
					.getColumnIndexOrThrow("amount")));
			mCountText.setText(note.getString(note
					.getColumnIndexOrThrow("count")));
			mDifferText.setText(note.getString(note
					.getColumnIndexOrThrow("differ")));
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// saveState runs before the id goes into the bundle, so a row inserted by this very save
		// keeps its new id after recreation.
		saveState();
		outState.putSerializable("_id", mRowId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause, whether from confirm, finishing or another screen covering this one, writes
		// the current field values.
		saveState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDbHelper.close();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading after the pause-time save shows the stored values, including the recomputed
		// differ.
		populateFields();
	}

	// CHECK FOR THEME AND SET///////////////////////////////////////////////////////////
	private void findTheme() {

		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String listTheme = myPrefs.getString("bgcolor", "Default bgcolor");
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
	// END CHECK FOR THEME AND SET///////////////////////////////////////////////////////////

	// SAVE STATE
	private void saveState() {
		
		// Title and amount are required: if either is empty, the toastbadfields toast is shown
		// centred and nothing is written. The body may be empty.
		if(mTitleText.getText().toString().equals("") || mAmountText.getText().toString().equals("")){
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.toastbadfields,
					(ViewGroup) findViewById(R.id.toast_layout));
			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
		}else
		
		if (mCountText.getText().toString().equals("")){
		// An empty count is stored as "0", so differ equals the amount. Example: amount "12",
		// count "" → count "0", differ "12".
		String count="0";
		int ct=0;
		// The amount text must be a decimal int; Integer.parseInt throws NumberFormatException for
		// anything else.
		difference = Integer.parseInt(mAmountText.getText().toString())-ct;
		mDifferText.setText(Integer.toString(difference));
		String title = mTitleText.getText().toString();
		String body = mBodyText.getText().toString();		
		String amount = mAmountText.getText().toString();
		String differ = mDifferText.getText().toString();
		if (mRowId == null) {
			// The insert id is kept only when positive; otherwise mRowId stays null and the next
			// save attempts another insert.
			long id = mDbHelper.createNote(title, body, count, amount,differ);
			if (id > 0) {
				mRowId = id;
			}
		}else {
			mDbHelper.updateNote(mRowId, title, body, count, amount,differ);
		}
		}else{
				// Example: amount "10", count "7" → difference 3. Amount 5 and count 8 give "-3".
				// The result is written into mDifferText and then read back as the differ string
				// that is saved.
				int ct = Integer.parseInt(mCountText.getText().toString());
				difference = Integer.parseInt(mAmountText.getText().toString())-ct;
				mDifferText.setText(Integer.toString(difference));
				String title = mTitleText.getText().toString();
				String body = mBodyText.getText().toString();
				String count = mCountText.getText().toString();
				String amount = mAmountText.getText().toString();
				String differ = mDifferText.getText().toString();
				if (mRowId == null) {
					long id = mDbHelper.createNote(title, body, count, amount,differ);
					if (id > 0) {
						mRowId = id;						
					}
				}else {
					mDbHelper.updateNote(mRowId, title, body, count, amount,differ);
				}
			}

		}

	}
