/*
 * Shows an inventory record in editable fields and writes it back to the database whenever the
 * activity pauses or saves its state. The row id comes from saved state first and from the
 * launching intent second. populateFields reads that row into the fields on create and on each
 * resume. saveState computes amount minus count into the differ field, then inserts a new row or
 * updates the existing one. The confirm button only returns RESULT_OK and finishes, so the write
 * itself happens in onPause.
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

public class InventoryAddLocked extends Activity {

	private EditText mTitleText;
	private EditText mBodyText;
	private EditText mAmountText;
	private EditText mCountText;
	private EditText mDifferText;
	private InventoryDbAdapter mDbHelper;
	private Long mRowId;
	int ct = 0;
	int hv = 1;
	int difference = 0;

	/** The back button is ignored on this screen, so onBackPressed is overridden to do nothing.
	 */
	@Override
	public void onBackPressed() {
	 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be chosen before super.onCreate and setContentView, so the inflated
		// views pick up its styling.
		findTheme();
		super.onCreate(savedInstanceState);
		mDbHelper = new InventoryDbAdapter(this);
		mDbHelper.open();
		setContentView(R.layout.note_edit_locked);
		setTitle(R.string.edit_note);

		mTitleText = (EditText) findViewById(R.id.title);
		mBodyText = (EditText) findViewById(R.id.body);
		mAmountText = (EditText) findViewById(R.id.amount);
		mCountText = (EditText) findViewById(R.id.counted);
		mDifferText = (EditText) findViewById(R.id.addText);
		Button confirmButton = (Button) findViewById(R.id.confirm);

		// An id kept across a restart takes priority over the id passed in the intent extras.
		mRowId = (savedInstanceState == null) ? null
				: (Long) savedInstanceState.getSerializable("_id");
		if (mRowId == null) {
			Bundle extras = getIntent().getExtras();
			mRowId = extras != null ? extras.getLong("_id") : null;
		}

		populateFields();

		/** ON CLICK LISTENER FOR THE CONFIRM BUTTON IN ADD/EDIT SCREEN. Sets the result and finishes. */
		confirmButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
					setResult(RESULT_OK);
					finish();	
				
			}

		});
		
	}

	/**
	 * Populates the fields depending on if the screen is for adding or editing
	 */
	private void populateFields() {
		if (mRowId != null) {
			Cursor note = mDbHelper.fetchNote(mRowId);
			// startManagingCursor ties the cursor to this activity's lifecycle, so it is not
			// closed here.
			startManagingCursor(note);
			mTitleText.setText(note.getString(note.getColumnIndexOrThrow("title")));
			mBodyText.setText(note.getString(note.getColumnIndexOrThrow("body")));
			mAmountText.setText(note.getString(note.getColumnIndexOrThrow("amount")));
			mCountText.setText(note.getString(note.getColumnIndexOrThrow("count")));
			mDifferText.setText(note.getString(note.getColumnIndexOrThrow("differ")));
		}
		// Puts the caret at the end of the count text, ready for the user to change it.
		mCountText.setSelection(mCountText.getText().length());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// saveState runs before the id is stored, so a row that createNote has just inserted keeps
		// its new id across the restart.
		saveState();
		outState.putSerializable("_id", mRowId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		saveState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDbHelper.close();
	}
/** The method that determines the colour scheme chosen and sets the theme */
	private void findTheme() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Any stored value not matched below, including the default string, falls back to
		// CustomTheme.
		String colour = settings.getString("bgcolor", "Default bgcolor");

		if (colour.equals("NotePad"))
			setTheme(R.style.CustomTheme);
		else if (colour.equals("Light"))
			setTheme(R.style.WhiteTheme);
		else if (colour.equals("Dark"))
			setTheme(R.style.BlackTheme);
		else if (colour.equals("Ice Cream Sandwich"))
			setTheme(R.style.ICSTheme);
		else if (colour.equals("Fireman"))
			setTheme(R.style.FiremanTheme);
		else if (colour.equals("Retro"))
			setTheme(R.style.RetroTheme);
		else if(colour.equals("Nightshade"))
			setTheme(R.style.NightTheme);
		else if(colour.equals("Girlie"))
			setTheme(R.style.GirlTheme);
		else if(colour.equals("Orange"))
			setTheme(R.style.OrangeTheme);
		else if(colour.equals("Irish"))
			setTheme(R.style.IrishTheme);
		else if(colour.equals("Christmas"))
			setTheme(R.style.ChristmasTheme);
		else
			setTheme(R.style.CustomTheme);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the stored row after each resume. Edits that were rejected for blank fields are
		// therefore replaced with the last saved values.
		populateFields();
	}

	private void saveState() {
		// A blank count or amount only shows the toast and writes nothing to the database.
		if(mCountText.getText().toString().equals("") || mAmountText.getText().toString().equals("")){
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.toastbadfields,
			  (ViewGroup) findViewById(R.id.toast_layout));

			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
		} else {
		
		int ct = Integer.parseInt(mCountText.getText().toString());
		// Difference is amount minus count. For example, amount 10 and count 7 give 3, and that
		// value is shown in the differ field before all five fields are read back for storage.
		difference = Integer.parseInt(mAmountText.getText().toString())-ct;
		mDifferText.setText(Integer.toString(difference));
		
		String title = mTitleText.getText().toString();
		String body = mBodyText.getText().toString();
		String count = mCountText.getText().toString();
		String amount = mAmountText.getText().toString();
		String differ = mDifferText.getText().toString();
		
		if (mRowId == null) {
			long id = mDbHelper
					.createNote(title, body, count, amount, differ);
			// Adopting the new id makes later pauses update this row instead of inserting a
			// duplicate.
			if (id > 0) {
				mRowId = id;
			}
		} else {
			mDbHelper.updateNote(mRowId, title, body, count, amount, differ);
		}
	}
	
	}

}
