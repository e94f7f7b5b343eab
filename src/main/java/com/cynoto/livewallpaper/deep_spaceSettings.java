/*
 * Settings screen that saves into deep_space's named preferences file.
 */
package com.cynoto.livewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class deep_spaceSettings extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Set before loading the XML so preference values land in that file.
		getPreferenceManager().setSharedPreferencesName(deep_space.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.wallpaper_settings);
	}
}
