/*
 * Shows the stored inventory rows as a themed list. From the list the user can add, edit or delete
 * a row, switch to the grid layout, lock the fields or open settings. onCreate applies the theme
 * from preferences before inflating the layout, then opens the database helper that fillData and
 * the delete handler share; onDestroy closes it. Every return from a launched activity re-queries
 * through fillData. Switching layout, locking and opening settings each finish this activity
 * before starting the next one.
 */
package inventory.tracker.whpa;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

public class InventoryActivity extends ListActivity {
  
  /**
   * Request codes passed to startActivityForResult; onActivityResult does not check them and
   * refreshes the list either way.
   */
  private static final int ACTIVITY_CREATE=0;
  private static final int ACTIVITY_EDIT=1;
  /**
   * Options-menu ids run from Menu.FIRST, so 1 to 4, and onMenuItemSelected dispatches on them;
   * DELETE_ID is 5, so the context-menu id never overlaps them.
   */
  private static final int INSERT_ID = Menu.FIRST;
  private static final int CHANGE = Menu.FIRST+1;
  private static final int LOCK = Menu.FIRST+2;
  private static final int PREFS = Menu.FIRST+3;
  private static final int DELETE_ID = 5;

  /**
   * Opened in onCreate and closed in onDestroy; fillData and the delete handler both need it open
   * between those two calls.
   */
  private InventoryDbAdapter mDbHelper;
    private ViewGroup lockLayout;
    private Long mRowId;
  EditText remember;

    /** Called when the activity is first created. */
    @Override
  public void onCreate(Bundle savedInstanceState) {
  	// The theme must be set before super.onCreate and setContentView create any views, or the
  	// preference would not affect this screen.
  	findTheme();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.notes_list);
    
    mDbHelper = new InventoryDbAdapter(this);
    mDbHelper.open();
    fillData();
    registerForContextMenu(getListView());
    
    lockLayout = (ViewGroup)findViewById(R.id.lockLayout);
    remember = (EditText) findViewById(R.id.remember);
    
    lockLayout.setVisibility(View.GONE);
    
    // The tips toast shows unless the "toastCheck" preference is true; with no stored value the
    // default is false, so a first launch shows it.
    boolean toastCheck = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("toastCheck",false);
    if (toastCheck){
    // No tips on start
    }else{
    // Show the customized tips toast
    	LayoutInflater inflater = getLayoutInflater();
		// The toast uses a custom layout rather than plain text, so it is built by hand and given
		// a view with setView.
		View layout = inflater.inflate(R.layout.toastoncreate,(ViewGroup) findViewById(R.id.toast_layout));

		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
    }
    
    // A saved "_id" from an earlier instance wins. Otherwise the launching intent's extras are
    // read, where a missing key makes getLong return 0 and having no extras at all leaves null.
    mRowId = (savedInstanceState == null) ? null :
        (Long) savedInstanceState.getSerializable("_id");
    if (mRowId == null) {
        Bundle extras = getIntent().getExtras();
        mRowId = extras != null ? extras.getLong("_id")
                                : null;
                                
    }
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    mDbHelper.close();
  }
  
  private void fillData() {
    // Each call opens a fresh cursor and adapter; startManagingCursor ties the cursor to this
    // activity's lifecycle.
    Cursor notesCursor = mDbHelper.fetchAllNotes();
    startManagingCursor(notesCursor);

    // Columns and view ids pair by position: title goes to text1, count to text2, amount to text3
    // and differ to missing.
    String[] from = new String[] { "title","count","amount","differ" };
    int[] to = new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.missing };
    
    SimpleCursorAdapter notes =  new SimpleCursorAdapter(this, R.layout.notes_row, notesCursor, from, to);
    setListAdapter(notes);
    
  }
  
  /* Creates the menu items */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, INSERT_ID, 0, R.string.menu_insert).setIcon(android.R.drawable.ic_input_add);
        menu.add(0, CHANGE, 0, R.string.change).setIcon(android.R.drawable.ic_menu_gallery);
        menu.add(0, LOCK, 0, R.string.lock).setIcon(android.R.drawable.ic_lock_lock);
        menu.add(0, PREFS, 0, R.string.prefs).setIcon(android.R.drawable.ic_menu_preferences);
        return true;
    }


    
	/* Handles item selections menu */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        case INSERT_ID:
            createNote();
            return true;
        case CHANGE:
        	changeStyle();	
        	return true;	
        case LOCK:
        	passPop();
        	return true;	
        case PREFS:	
        	// This screen finishes before the settings activity starts, so it is not left
        	// underneath it.
        	finish();
        	Intent i = new Intent(this, PrefsActivity.class);
        	startActivity(i);
        	return true;	
        }

        return super.onMenuItemSelected(featureId, item);
    }
    

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, DELETE_ID, 0, R.string.menu_delete);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case DELETE_ID:
                // info.id is the row id the cursor adapter took from the row's _id column, which
                // is the key deleteNote receives; fillData then re-queries so the row disappears.
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                mDbHelper.deleteNote(info.id);
                fillData();
                return true;
        }
        return super.onContextItemSelected(item);
    }

    private void createNote() {
        Intent i = new Intent(this, InventoryAdd.class);
        startActivityForResult(i, ACTIVITY_CREATE);
    }
    

    private void changeStyle() {
        // Finishing first swaps the list screen for the grid screen instead of stacking the two.
        finish();
        Intent i = new Intent(this, InventoryActivityGrid.class);
        startActivityForResult(i, ACTIVITY_CREATE);
    }

    private void setLock() {
        finish();
        Intent i = new Intent(this, InventoryActivityLocked.class);
        startActivityForResult(i, ACTIVITY_CREATE);
    }
    
    
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent i = new Intent(this, InventoryAdd.class);
        // The clicked row's database id goes along as "_id", the same key onCreate reads, and
        // ACTIVITY_EDIT marks the request as an edit.
        i.putExtra("_id", id);
        startActivityForResult(i, ACTIVITY_EDIT);
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        
        // Any return, including a cancel, re-queries so that rows added or changed elsewhere
        // appear.
        fillData();
    }
    
    /* Handles Lock fields call*/
    private void passPop(){
    	// Check whether the lock confirmation should be shown
    	boolean checkBox = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("checkBox",false);
    	// If set, ask before locking; otherwise lock right away
    	if (checkBox){
    		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
            helpBuilder.setTitle("Lock Fields");
            helpBuilder.setMessage("By locking the fields, you are limiting user input to the Counted field ONLY.  A password is assigned in the Settings and will be required to UNLOCK");
			
			// OK Button
            helpBuilder.setPositiveButton("Lock Fields",
                    new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Confirming hands over to setLock, which replaces this screen with
							// the locked list.
							finish();
				        	setLock();
                    // Lock the field here.
						}
					});
            // Neutral Button
            helpBuilder.setNeutralButton("Do Not Lock",
                    new DialogInterface.OnClickListener() {
						// Choosing not to lock just lets the dialog close and leaves this screen
						// unchanged.
						public void onClick(DialogInterface dialog, int which) {
                    // Do nothing
						}
					});
            
			 AlertDialog helpDialog = helpBuilder.create();
	         helpDialog.show();
    	}else{
    		finish();
        	setLock();
    	}	
    	
    }

    /* Handles theme sets*/
    private void findTheme(){
    	
        // Grab the user's theme preference
        String listTheme = PreferenceManager.getDefaultSharedPreferences(this).getString("bgcolor", "Default bgcolor");
    // Each stored name picks one style. Any other value, including the "Default bgcolor" fallback
    // used when nothing is stored, reaches the final else and gets CustomTheme, the same as
    // "NotePad".
    if(listTheme.equals("NotePad")){
    	 // Set color theme
        setTheme(R.style.CustomTheme); 
        }else if(listTheme.equals("Light")){
     setTheme(R.style.WhiteTheme); 
        }else if(listTheme.equals("Dark")){
        	// Set color theme
        	setTheme(R.style.BlackTheme); 
    
        }else if(listTheme.equals("Ice Cream Sandwich")){
        	// Set color theme
        	setTheme(R.style.ICSTheme); 
     
        }else if(listTheme.equals("Fireman")){
        	// Set color theme
        	setTheme(R.style.FiremanTheme);
        	
        }else if(listTheme.equals("Retro")){
        	// Set color theme
        	setTheme(R.style.RetroTheme);  
        }else if(listTheme.equals("Nightshade")){
        	// Set color theme
        	setTheme(R.style.NightTheme);
        }else if(listTheme.equals("Girlie")){
        	// Set color theme
        	setTheme(R.style.GirlTheme);
        }else if(listTheme.equals("Orange")){
        	// Set color theme
        	setTheme(R.style.OrangeTheme);
        }else if(listTheme.equals("Irish")){
        	// Set color theme
        	setTheme(R.style.IrishTheme);
        }else if(listTheme.equals("Christmas")){
        	// Set color theme
        	
        	setTheme(R.style.ChristmasTheme);
     
   }else{
  // Default	
    setTheme(R.style.CustomTheme);
    
   }
    
}
  }
