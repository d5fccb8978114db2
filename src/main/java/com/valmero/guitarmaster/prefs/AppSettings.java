/*
 * AppSettings is a process-wide singleton that stores user preferences for scales, chords, capo,
 * menu position and a purchase log in one SharedPreferences file. Each setter updates its field
 * and writes one key through a shared editor. Most getters read SharedPreferences directly, so
 * they reflect whatever the setters have stored. The purchase log is kept as Gson JSON, and the
 * channel and version name are looked up once from the package manager and then cached.
 */
package com.valmero.guitarmaster.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valmero.billing.Purchase;
import com.valmero.guitarmaster.EUMApplication;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AppSettings {

	/**
	 * Built eagerly when the class is initialized, and the constructor dereferences
	 * EUMApplication.context, so that context must be set before AppSettings is first touched.
	 */
	private static AppSettings instance = new AppSettings();
	private final String prefsName = "com.valmero.guitarmaster.settings";
	private final String scaleIdxKeyName = "scaleIdxKey";
	private final String scaleTonicKeyName = "scaleTonicKey";
	private final String useNoteKeyName = "useNote";
	private final String useCapoKeyName = "useCapo";
	private final String capoPosKeyName = "capoPos";
	private final String useLeftHandKeyName = "useLeftHand";
	private final String baseChordKeyName = "baseChord";
	private final String signatureForChordsKeyName = "signatureForChords";
	private final String purchaseLogKeyName = "kPurchaseLog";
	private final String menuPositionKeyName = "kMenuPosition";
	
	private int menuPosition;
	
	private SharedPreferences prefs;
	/**
	 * One editor is shared by every setter, and each setter puts a single key and then commits or
	 * applies it.
	 */
	private SharedPreferences.Editor editor;
	
	private int scaleIdx;
	private int scaleTonic;
	private Boolean defaultUseNote = true;
	private Boolean defaultUseLeftHand = false;
	private Boolean defaultUseCapo = false;
	private int defaultIdx = 0;
	private String baseChord;
	private int signature = 0;
	private String channel;
	private String versionName;
	private ArrayList<Purchase> purchaseLog;
	
	public  boolean dirty;
	/**
	 * Set to true by setScaleIdx and setScaleTonic, and nothing in this class resets it.
	 */
	public boolean scaleDirty;
	public ArrayList<Integer> indices = new ArrayList<Integer>();
	
	private AppSettings() {
		
		prefs =  EUMApplication.context.getSharedPreferences(prefsName, Context.MODE_APPEND);
		editor = prefs.edit();
	}
	
	public static AppSettings getInstance() {
		return instance;
	}
		
	public void setScaleIdx(int idx) {
		this.scaleIdx = idx;
		editor.putInt(scaleIdxKeyName, idx);
		// commit writes synchronously, unlike apply in the other setters, so the index is on disk
		// before scaleDirty is raised.
		editor.commit();
		
		scaleDirty = true;
	}	
	
	public void setBaseChord(String chord) {
		
		this.baseChord = chord;
		editor.putString(baseChordKeyName, chord);
		editor.apply();
	}
	
	public void setPurchaseLog(ArrayList<Purchase> log) {
		
		this.purchaseLog = log;
		
		// A null or empty log stores the empty string, which getPurchaseLog reads as absent. If
		// Gson throws, json stays empty, so the stored log is cleared while the field still holds
		// log.
		String json = "";
		if (log != null && log.size() > 0) {
			
			try  {
				Gson gson = new Gson();
				json = gson.toJson(log); 
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		editor.putString(purchaseLogKeyName, json);
		editor.apply();
	}
	
	public void setScaleTonic(int tonic) {
		this.scaleTonic = tonic;
		editor.putInt(scaleTonicKeyName, tonic);
		editor.apply();		
		
		scaleDirty = true;

	}
	
	public boolean isTestChannel() {
		
		// Because equalsIgnoreCase is used, "TEST" also matches, and getChannel never returns
		// null.
		return "test".equalsIgnoreCase(getChannel());
		
	}

	public String getChannel() {
		
		// The channel is cached only once the meta-data key is found. Without that key, the lookup
		// repeats on every call and "default" is returned.
		if (channel == null) {
			
			// 获取manifest设置的渠道信息
	         try {
	        	 ApplicationInfo appInfo = EUMApplication.context.getPackageManager()
	                     .getApplicationInfo(EUMApplication.context.getPackageName(),
	                             PackageManager.GET_META_DATA);
	         	if(appInfo.metaData != null && appInfo.metaData.containsKey("UMENG_CHANNEL")) {
					channel = appInfo.metaData.getString("UMENG_CHANNEL");
				}
		     
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}		
		}		
		return channel == null ? "default" : channel;
		
	}	
	
	public void setSignature(int signature) {
		this.signature = signature;
		editor.putInt(signatureForChordsKeyName, signature);
		editor.apply();
	}
	
	public String getVersionName() {
		
		if (versionName == null) {
			
			try {
				versionName = EUMApplication.context.getPackageManager()
			            .getPackageInfo(EUMApplication.context.getPackageName(), 0)
			            .versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		// If the package lookup fails, versionName stays null, the lookup is retried next call,
		// and "0.0" is returned.
		return versionName == null ? "0.0" : versionName;
	}
	
	public void setMenuPosition(int position) {
		
		this.menuPosition = position;
		editor.putInt(menuPositionKeyName, position);
		editor.apply();
	}
	
	/*
	 * Accessors
	 */
	
	public int getScaleIdx() {
		// SharedPreferences apply updates the in-memory values at once, so these reads see a
		// setter's value immediately.
		return prefs.getInt(scaleIdxKeyName, 0);
	}	
	
	public int getScaleTonic() {
		return prefs.getInt(scaleTonicKeyName, 0);
	}	
	
	public Boolean getUseNote() {
		return prefs.getBoolean(useNoteKeyName, true);
	}
	
	public Boolean getUseLeftHand() {
		return prefs.getBoolean(useLeftHandKeyName, false);
	}
	
	public Boolean getUseCapo() {
		return prefs.getBoolean(useCapoKeyName, false);
	}
	
	public int getCapoPos() {
		return prefs.getInt(capoPosKeyName, 0);
	}
	
	public int getEffectiveCapo() {
		// Example: with useCapo true and capoPos 3 the result is 3; with useCapo false it is 0
		// whatever capoPos holds.
		return getUseCapo() ? getCapoPos() : 0;
	}
	
	public String getBaseChord() {
		
		return prefs.getString(baseChordKeyName, "C");
	}
	
	public int getSignature() {
		
		// The value 7 is returned until setSignature has stored a value.
		return prefs.getInt(signatureForChordsKeyName, 7);
	}	
	
	public ArrayList<Purchase> getPurchaseLog() {
		
		// The log is parsed from JSON only on the first call, or after the cached field was set to
		// null.
		if (purchaseLog == null) {
		
			String json = prefs.getString(purchaseLogKeyName, "");
			if (json != null && json.length() > 0) {
				
				try  {
					Gson gson = new Gson();
					// The TypeToken subclass keeps the ArrayList<Purchase> generic type, so Gson
					// builds Purchase elements instead of generic maps.
					purchaseLog = gson.fromJson(json, new PurchaseLogTypeToken(this).getType()); 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// A missing, empty or unparsable log becomes a cached empty list, so callers never get
		// null. Changes to this list are not persisted until setPurchaseLog is called.
		if (purchaseLog == null) {
			
			purchaseLog = new ArrayList<Purchase>();
		}		
		return purchaseLog;
	}	
	
	public int getMenuPosition() {		
		return prefs.getInt(menuPositionKeyName, 0);
	}	
}
