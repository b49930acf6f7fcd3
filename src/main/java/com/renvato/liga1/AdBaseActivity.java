/*
 * Base activity that shows full-screen interstitial ads whenever a shared refresh signal arrives.
 * onCreate registers it with RefreshDispatcher, creates the interstitial from the unit id in
 * resources, and starts the first load. Each refresh() call does nothing when ads-free is stored.
 * Otherwise it shows the ad if one has finished loading. onDestroy removes the registration before
 * the superclass teardown.
 */
package com.renvato.liga1;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renvato.liga1.refresh.RefreshDispatcher;
import com.renvato.liga1.refresh.Refreshable;
import com.renvato.liga1.e.PreferenceStore;
import com.renvato.turkey.league.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdBaseActivity extends FragmentActivity implements Refreshable {

    private InterstitialAd interstitialAd;

    private void loadInterstitial() {
    	AdRequest adRequest = new AdRequest.Builder()
        .build();

      interstitialAd.loadAd(adRequest);
    }
    
    @Override
	public void refresh() {
    	if (!PreferenceStore.getInstance().isAdsFree()) {
	    	if (interstitialAd.isLoaded()) {
	            interstitialAd.show();
	          }
	          // A new load starts on every refresh, whether or not an ad was shown, so an ad can
	          // be ready for the next signal.
	          loadInterstitial();
    	}
	}
    
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  
	  RefreshDispatcher.addListener(this);
	  
	  // Create an ad.
	  interstitialAd = new InterstitialAd(this);
	  interstitialAd.setAdUnitId(getResources().getString(R.string.admob_main_interstitial_unit_id));
	  
	  loadInterstitial();
	  
	}
    
    @Override
    public void onDestroy() {
    	RefreshDispatcher.removeListener(this);
    	super.onDestroy();
    }
}
