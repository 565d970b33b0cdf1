/*
 * Shows one randomly chosen image from Elementos.galletaImages with a banner ad, a button back to
 * MainActivity, and a menu option that shares the image. onCreate stores the chosen drawable's
 * resource id in resul2. Social reads that id later to build the shared URI, so sharing depends on
 * onCreate having run first.
 */
package com.gardera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Resultado extends Activity {
	private static final int MNU_OPC1 = Menu.FIRST;
	int  resul =0, resul2=0; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultado);

		
	      LinearLayout layout2 = (LinearLayout)findViewById(R.id.linearLayout2);
	      AdView adView2 = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	      layout2.addView(adView2); 
	      AdRequest request3 = new AdRequest(); 
	      adView2.forceLayout();
	      adView2.loadAd(request3);
	      
	      
		Elementos objE = new Elementos(); 
		
		//Genera una imagen al azar
		 int x = (int)  ( Math.random()* objE.galletaImages.length);

		ImageView foto = (ImageView) findViewById(R.id.iv2);
		Drawable d  = getResources().getDrawable(objE.galletaImages[x]);
		foto.setImageDrawable(d);
		// Keeps the drawable's resource id, not the array index, because Social puts this id into
		// the URI.
		resul2 = objE.galletaImages[x];
			
		
		Button bo = (Button) findViewById(R.id.buttono);
		bo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent Ma1=new Intent(Resultado.this,MainActivity.class);
				startActivity(Ma1);
				// Finishing stops Back from returning to this result once a new MainActivity is
				// open.
				finish();
			}
		});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	        // The item id MNU_OPC1 is what onOptionsItemSelected matches to run Social.
	        menu.add(Menu.NONE, MNU_OPC1, Menu.NONE, "Compartir");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//Permite definir las opciones para la selección
		switch (item.getItemId()) {
			case MNU_OPC1:
				//ejecuta el método para compartir
				Social();
				return true;
			default:
				// Any other item goes to the default Activity handling.
				return super.onOptionsItemSelected(item);
		}
	}
	
	private void Social() {
	       Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	       Uri screenshotUri = Uri.parse("android.resource://" + getPackageName() + "/" + resul2);
	       sharingIntent.setType("image/png");
	       sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Envíado desde Galletita de la suerte de Android");
	       sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,    "Envíado desde Galletita de la suerte de Android");
	       sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
	       // createChooser asks the user which app receives the image each time instead of using a
	       // saved default.
	       startActivity(Intent.createChooser(sharingIntent, "Compartido por la galleta de la suerte"));		
	}
}
