/*
 * Sets up the shared MobAd instance against an ad server and shows an interstitial ad when either
 * of two buttons is pressed. The layout and button ids are looked up by name at runtime, so those
 * resources must exist under exactly these names.
 */
package com.vellalia.ad.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.vellalia.ad.MobAd;

public class MainActivity extends Activity {
	
	static MobAd ad = null;
	static MainActivity activity;
	Button inter_ad_1;
	Button inter_ad_2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(getResources().getIdentifier("activity_main", "layout", getPackageName()));
		
		activity = this;
		// The static ad field is assigned here, before the listeners are attached, so a click
		// never sees it null.
		ad = MobAd.getInstance();
		ad.init(activity, "http://adserver.example:81", "vivo", "1.8");
		ad.setDups(1001);
		
		inter_ad_1 = findViewById(getResources().getIdentifier("inter_ad_1", "id", getPackageName()));
		inter_ad_2 = findViewById(getResources().getIdentifier("inter_ad_2", "id", getPackageName()));
		inter_ad_1.setOnClickListener(new AdListener());
		inter_ad_2.setOnClickListener(new AdListener());
		
	}
	
	class AdListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Both buttons share this listener and ignore v, so each shows the same "INTER_AD_1"
			// placement.
			ad.showInterstitialAd("INTER_AD_1");
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){       
		  boolean result = false;
		  // Only the back key is handled; any other key returns false without reaching
		  // super.onKeyDown.
		  switch(keyCode){
		  case KeyEvent.KEYCODE_BACK:
			finish();
		    result = super.onKeyDown(keyCode, event);
		 
		  }
		  return result;
		}
	

	
}
