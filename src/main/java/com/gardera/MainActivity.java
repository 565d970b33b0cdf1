/*
 * Start screen that shows two banner ads and one button. Tapping the button vibrates briefly,
 * opens Escuchar to wait for a shake, and finishes this screen.
 */
package com.gardera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

	      RelativeLayout layout = (RelativeLayout)findViewById(R.id.relativeLayout1);
	      AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	      layout.addView(adView); 
	      AdRequest request = new AdRequest(); 
	      adView.loadAd(request);
		      

	      LinearLayout layoutx = (LinearLayout)findViewById(R.id.linearLayoutmm);
	      AdView adViewx = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	      layoutx.addView(adViewx); 
	      AdRequest requestx = new AdRequest(); 
	      adViewx.loadAd(requestx);
	      
		// The click handler runs on every tap, but finish removes this screen, so Back from
		// Escuchar will not return here.
		Button b1 = (Button) findViewById(R.id.button1);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				

				Intent Ma=new Intent(MainActivity.this,Escuchar.class);
				((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
				startActivity(Ma);
				// Ends this screen right after launching Escuchar; the flow comes back only
				// through Resultado's button, which starts a fresh MainActivity.
				finish();
			}
		});
	}
	
}
