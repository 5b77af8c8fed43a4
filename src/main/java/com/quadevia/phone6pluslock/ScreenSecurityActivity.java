/*
 * Screen for choosing no lock, a passcode or a pattern. onResume works out the active type from
 * which secrets are stored, ticks that row and saves the type in settings. Each row tap opens the
 * passcode keypad or the pattern screen with an operate_type extra that depends on both the tapped
 * row and the active type. Because the type is recomputed in onResume, the ticks show whatever
 * those screens stored once the user returns.
 */
package com.quadevia.phone6pluslock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ScreenSecurityActivity extends Activity implements
		View.OnClickListener {
	View patternTick;
	View passcodeTick;
	View noneTick;
	
	//To indicate which type of security is currently activated.
	int securityType = 0;

	String pattern;
	String passcode;
	SettingsPrefs settings;
	
	
	/**
	 * Views and listeners are set up here; the tick state is filled in later by onResume.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screeen_security);
		settings = SettingsPrefs.getInstance();
		bindTickViews();
		doNothing();
		setClickListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// 0: none, 1: passcode, 2: pattern
		passcode = settings.getPasscode();
		pattern = settings.getPattern();
		// The passcode takes precedence: a stored passcode always gives type 1, even if a pattern
		// is stored too. Type 2 needs a pattern with no passcode.
		if( passcode == null && pattern == null){
			securityType = 0;
		}else if(passcode == null && pattern != null){
			if(passcode == null || pattern != null){
				securityType = 2;
			}
		}else{
			securityType = 1;
		}
		
		updateTicks(securityType);
		settings.setSecurityType(securityType);
	}
	
	private void bindTickViews(){
		noneTick = findViewById(R.id.tick_security_none);
		passcodeTick = findViewById(R.id.tick_security_passcode);
		patternTick = findViewById(R.id.tick_security_pattern);
	}
	
	/**
	 * Values other than 0, 1 and 2 leave all ticks unchanged.
	 */
	private void updateTicks(int type){
		switch(type){
		case 0:
			noneTick.setVisibility(View.VISIBLE);
			passcodeTick.setVisibility(View.GONE);
			patternTick.setVisibility(View.GONE);
			break;
		case 1:
			noneTick.setVisibility(View.GONE);
			passcodeTick.setVisibility(View.VISIBLE);
			patternTick.setVisibility(View.GONE);
			break;
		case 2:
			noneTick.setVisibility(View.GONE);
			passcodeTick.setVisibility(View.GONE);
			patternTick.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	private void doNothing(){}
	
	private void setClickListeners(){
		findViewById(R.id.item_screen_security_none).setOnClickListener(this);
		findViewById(R.id.item_screen_security_passcode).setOnClickListener(this);
		findViewById(R.id.item_screen_security_pattern).setOnClickListener(this);
	}

	/**
	 * The transition is set after super.finish so it replaces the default exit animation.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pull_left_in_anim,
				R.anim.pull_left_out_anim);
	}
	
	/**
	 * The screen for the active lock always handles the change: with a passcode (1) every row
	 * opens KeyboardActivity, and with a pattern (2) every row opens PatternActivity. With no lock
	 * (0), the passcode and pattern rows open their own screens. operate_type is 0 from the none
	 * row, 1 when the tapped row is the active type or a new type chosen from none, and 2 when
	 * switching between passcode and pattern. Tapping none while already none does nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		if( v.getId() == R.id.item_screen_security_none){
			if(securityType == 1){ //PasscodeSecurity
				intent = new Intent();
				intent.setClass(getApplicationContext(), KeyboardActivity.class);
				intent.putExtra("operate_type", 0);
				startActivity(intent);
			}else if(securityType == 2){ //PatternSecurity
				intent = new Intent();
				intent.setClass(getApplicationContext(), PatternActivity.class);
				intent.putExtra("operate_type", 0);
				startActivity(intent);
			}
		}else if( v.getId() == R.id.item_screen_security_passcode){
			if(securityType == 0 || securityType == 1){ //Security none || Passcode security
				intent = new Intent();
				intent.setClass(getApplicationContext(), KeyboardActivity.class);
				intent.putExtra("operate_type", 1);
				startActivity(intent);
			}else if(securityType == 2){ //Pattern Security
				intent = new Intent();
				intent.setClass(getApplicationContext(), PatternActivity.class);
				intent.putExtra("operate_type", 2);
				startActivity(intent);
			}
		}else if(v.getId() == R.id.item_screen_security_pattern){
			if(securityType == 0 || securityType == 2){
				intent = new Intent();
				intent.setClass(getApplicationContext(), PatternActivity.class);
				intent.putExtra("operate_type", 1);
				startActivity(intent);
			}else if(securityType == 1){
				intent = new Intent();
				intent.setClass(getApplicationContext(), KeyboardActivity.class);
				intent.putExtra("operate_type", 2);
				startActivity(intent);
			}
		}
	}
}
