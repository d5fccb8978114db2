/*
 * PurchaseLogTypeToken is a Gson TypeToken subclass that fixes ArrayList<Purchase> as its type for
 * AppSettings' JSON decoding.
 */
package com.valmero.guitarmaster.prefs;

import com.valmero.billing.Purchase;

import java.util.ArrayList;

class PurchaseLogTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Purchase>> {
	
	final AppSettings settings;
	
	PurchaseLogTypeToken(AppSettings settings) { 
		
		this.settings = settings; 
	}
}
