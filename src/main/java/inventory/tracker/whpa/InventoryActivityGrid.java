/*
 * Presents the same inventory rows as InventoryActivity, using a grid-style row layout and four
 * divider views tinted to match the chosen theme. onCreate sets the theme, inflates the layout,
 * colours the dividers, opens the database helper and fills the list; onDestroy closes the helper.
 * Adding, editing, deleting, locking and settings follow the same flow as the list screen. Here,
 * however, the style switch goes back to InventoryActivity, locking opens
 * InventoryActivityGridLocked and settings open PrefsGridActivity. findTheme and barrierSet read
 * the same "bgcolor" preference, which keeps the style and the divider colours matched.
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
import android.widget.TextView;
import android.widget.Toast;

public class InventoryActivityGrid extends ListActivity {
  
  /**
   * Request codes for startActivityForResult; onActivityResult does not inspect them and refreshes
   * in every case.
   */
  private static final int ACTIVITY_CREATE=0;
  private static final int ACTIVITY_EDIT=1;
  /**
   * Menu ids 1 to 4 come from Menu.FIRST plus offsets; the context-menu delete id 5 sits just past
   * them, so the two handlers never share an id.
   */
  private static final int INSERT_ID = Menu.FIRST;
  private static final int CHANGE = Menu.FIRST+1;
  private static final int LOCK = Menu.FIRST+2;
  private static final int PREFS = Menu.FIRST+3;
  private static final int DELETE_ID = 5;
  /**
   * Shared by fillData and the delete handler; it is usable only between open in onCreate and
   * close in onDestroy.
   */
  private InventoryDbAdapter mDbHelper;
  EditText remember;
    private ViewGroup lockLayout;
  
    /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
	  // setTheme only affects views created afterwards, so it runs before super.onCreate and
	  // setContentView.
	  findTheme();  
    super.onCreate(savedInstanceState);
    setContentView(R.layout.grid_notes_list);
    // barrierSet looks up views in the inflated grid layout, so it must follow setContentView;
    // before that, findViewById would return null.
    barrierSet();
    
    mDbHelper = new InventoryDbAdapter(this);
    mDbHelper.open();
    fillData();
    registerForContextMenu(getListView());
    
    lockLayout = (ViewGroup)findViewById(R.id.lockLayout);
    
    // The lock panel stays hidden on this unlocked screen.
    lockLayout.setVisibility(View.GONE);
    
    
    /*----------------------------------------------------
	 * check user preference section
	 */
    boolean toastCheck = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("toastCheck",false);
    if (toastCheck){
    // No tips on start
    }else{
    // Show the customized tips toast
    	LayoutInflater inflater = getLayoutInflater();
		// The toast shows a custom view rather than plain text, so it is built and given its
		// layout by hand.
		View layout = inflater.inflate(R.layout.toastoncreate,(ViewGroup) findViewById(R.id.toast_layout));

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
  
  private void fillData() {
    // Each refresh opens a new cursor; startManagingCursor lets the activity deactivate, requery
    // and close it along with its own lifecycle.
    Cursor notesCursor = mDbHelper.fetchAllNotes();
    startManagingCursor(notesCursor);

    // Source columns map to view ids by index; for example, the second entry, count, fills text2
    // in grid_notes_row.
    String[] from = new String[] { "title","count","amount","differ" };
    int[] to = new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.missing };

    SimpleCursorAdapter notes =  
        new SimpleCursorAdapter(this, R.layout.grid_notes_row, notesCursor, from, to);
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
        	// finish runs before the settings screen starts, which removes this grid from the back
        	// stack.
        	finish();
        	Intent i = new Intent(this, PrefsGridActivity.class);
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
                // The context-menu info carries the adapter's row id, taken from the cursor's _id
                // column, and that id is the key passed to deleteNote; fillData re-queries
                // afterwards.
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
        // Finishing first means only one of the two layouts is open at a time.
        finish();
        Intent i = new Intent(this, InventoryActivity.class);
        startActivityForResult(i, ACTIVITY_CREATE);
    }
    
    private void setLock() {
        finish();
        // Opens the locked grid screen; passPop reaches setLock either directly or through the
        // dialog.
        Intent i = new Intent(this, InventoryActivityGridLocked.class);
        startActivityForResult(i, ACTIVITY_CREATE);
    }
    
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent i = new Intent(this, InventoryAdd.class);
        // The row id travels as "_id" and ACTIVITY_EDIT tags the request, whereas createNote sends
        // no extra.
        i.putExtra("_id", id);
        startActivityForResult(i, ACTIVITY_EDIT);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        
        // Whatever the result code, the list is rebuilt so that changes made on the add screen are
        // visible.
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
							// Confirming replaces this screen with the locked grid.
							finish();
				        	setLock();
                    // Lock the field here.
						}
					});
            // Neutral Button
            helpBuilder.setNeutralButton("Do Not Lock",
                    new DialogInterface.OnClickListener() {
						// The handler is empty: the dialog closes and nothing changes.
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
    // Matching is exact and case-sensitive, so a stored "dark" would miss every branch and fall
    // through to CustomTheme.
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
    
    private void barrierSet(){

    	// Uses the same preference key and fallback as findTheme, so the four dividers follow the
    	// chosen style; for example, "Retro" gives RetroTheme there and green dividers here.
    	String listTheme = PreferenceManager.getDefaultSharedPreferences(this).getString("bgcolor", "Default bgcolor");
    	TextView barrier = (TextView) findViewById(R.id.barrier);
    	TextView barrier2 = (TextView) findViewById(R.id.barrier2);
    	TextView barrier3 = (TextView) findViewById(R.id.barrier3);
    	TextView barrier4 = (TextView) findViewById(R.id.barrier4);
    	
    // Every branch colours all four dividers alike, and several names share a colour: "Dark",
    // "Fireman" and "Nightshade" all use white.
    if(listTheme.equals("NotePad")){
    	// Set barrier
    	barrier.setBackgroundResource(R.color.textcolor);
    	barrier2.setBackgroundResource(R.color.textcolor);
    	barrier3.setBackgroundResource(R.color.textcolor);
    	barrier4.setBackgroundResource(R.color.textcolor);
        }else if(listTheme.equals("Light")){
    	// Set barrier
        	barrier.setBackgroundResource(R.color.black);
        	barrier2.setBackgroundResource(R.color.black);
        	barrier3.setBackgroundResource(R.color.black);
        	barrier4.setBackgroundResource(R.color.black);
        }else if(listTheme.equals("Dark")){
        	// Set barrier
        	barrier.setBackgroundResource(R.color.white);
        	barrier2.setBackgroundResource(R.color.white);
        	barrier3.setBackgroundResource(R.color.white);
        	barrier4.setBackgroundResource(R.color.white);
        	
     
        }else if(listTheme.equals("Ice Cream Sandwich")){
        	// Set barrier
        	barrier.setBackgroundResource(R.color.icsblue);
        	barrier2.setBackgroundResource(R.color.icsblue);
        	barrier3.setBackgroundResource(R.color.icsblue);
        	barrier4.setBackgroundResource(R.color.icsblue);
     
        }else if(listTheme.equals("Fireman")){
        	// Set barrier
        	barrier.setBackgroundResource(R.color.white);
        	barrier2.setBackgroundResource(R.color.white);
        	barrier3.setBackgroundResource(R.color.white);
        	barrier4.setBackgroundResource(R.color.white);
        	
        }else if(listTheme.equals("Retro")){
        	// Set barrier
        	barrier.setBackgroundResource(R.color.green);
        	barrier2.setBackgroundResource(R.color.green);
        	barrier3.setBackgroundResource(R.color.green);
        	barrier4.setBackgroundResource(R.color.green);
        }else if(listTheme.equals("Nightshade")){
        	// Set barrier
        	barrier.setBackgroundResource(R.color.white);
        	barrier2.setBackgroundResource(R.color.white);
        	barrier3.setBackgroundResource(R.color.white);
        	barrier4.setBackgroundResource(R.color.white);
        }else if(listTheme.equals("Girlie")){
        	// Set barrier
        	barrier.setBackgroundResource(R.color.pink);
        	barrier2.setBackgroundResource(R.color.pink);
        	barrier3.setBackgroundResource(R.color.pink);
        	barrier4.setBackgroundResource(R.color.pink);
        }else if(listTheme.equals("Orange")){
        	// Set barrier
        	barrier.setBackgroundResource(R.color.black);
        	barrier2.setBackgroundResource(R.color.black);
        	barrier3.setBackgroundResource(R.color.black);
        	barrier4.setBackgroundResource(R.color.black);
        }else if(listTheme.equals("Irish")){
        	// Set barrier
        	
        	barrier.setBackgroundResource(R.color.forest);
        	barrier2.setBackgroundResource(R.color.forest);
        	barrier3.setBackgroundResource(R.color.forest);
        	barrier4.setBackgroundResource(R.color.forest);
        }else if(listTheme.equals("Christmas")){
        	// Set barrier
        	barrier.setBackgroundResource(R.color.green);
        	barrier2.setBackgroundResource(R.color.green);
        	barrier3.setBackgroundResource(R.color.green);
        	barrier4.setBackgroundResource(R.color.green);
        
   }else{
  // Default	
	    barrier.setBackgroundResource(R.color.textcolor);
	    barrier2.setBackgroundResource(R.color.textcolor);
	    barrier3.setBackgroundResource(R.color.textcolor);
	    barrier4.setBackgroundResource(R.color.textcolor);
    
   }    
    	
    }
    
  }
