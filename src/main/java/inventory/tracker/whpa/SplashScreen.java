package inventory.tracker.whpa;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class SplashScreen extends Activity{

	private Thread welcomeThread;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashscreen);

		

		// Waits about two seconds in 100 ms steps off the UI thread.
		welcomeThread = new Thread() {

			int wait = 0;

			@Override
			public void run() {
				try {
					super.run();
					while(wait<2000){
						sleep(100);
						wait += 100;
					}
				}
				catch (Exception e) {
					System.out.println("EXc=" + e);
				}
				finally {
					
					// onDestroy interrupts the sleep. A splash left by Back or destroyed by a
					// rotation opens nothing; only the one still running opens the next screen.
					SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(SplashScreen.this);
					String listPrefs = settings.getString("listpref",
					"Default list prefs");

	// The "listpref" value picks the start screen, with InventoryActivity for any other value.
	if (isFinishing() || isDestroyed()) {
	// The splash was left before its wait ran out.
	} else if (listPrefs.equals("WF")) {
	startActivity(new Intent(SplashScreen.this,InventoryActivity.class));
	finish();
	} else if (listPrefs.equals("WFL")) {
	startActivity(new Intent(SplashScreen.this,InventoryActivityLocked.class));
	finish();
	} else if (listPrefs.equals("SS")) {
	startActivity(new Intent(SplashScreen.this,InventoryActivityGrid.class));
	finish();
	} else if (listPrefs.equals("SSL")) {
	startActivity(new Intent(SplashScreen.this,InventoryActivityGridLocked.class));
	finish();
	} else {

	startActivity(new Intent(SplashScreen.this,InventoryActivity.class));
	finish();
				}
				}
			}
		};

		welcomeThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		welcomeThread.interrupt();
	}

	
	}
