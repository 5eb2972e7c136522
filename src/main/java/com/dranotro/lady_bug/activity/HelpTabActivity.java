/*
 * Builds a help screen as a tab host with three tabs, each backed by its own child activity, under
 * a title bar whose back button closes the screen. On creation it asks the shared AdManager for an
 * ad, and onAdMaked later attaches the returned view to the root layout. removeAd undoes that
 * attachment and hands the view back to the manager. The adView and linearLayout fields are the
 * state those two methods share.
 */
package com.dranotro.lady_bug.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.controller.AdManager;
import com.dranotro.lady_bug.controller.AdManager.OnAdMakeListener;
import com.dranotro.lady_bug.controller.SoundManager;

public class HelpTabActivity extends TabActivity implements OnClickListener,OnAdMakeListener{

	private TabHost tabhost;
	private ImageButton backButton;
	private TextView topTitle;
	private SoundManager soundManager;
	private LinearLayout linearLayout;
	private AdManager adManager;
	/**
	 * Ad view currently attached to the layout; null until onAdMaked runs and again after
	 * removeAd.
	 */
	private ViewGroup adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_tab_layout);
		
		soundManager=SoundManager.getInstance(this);
		
		backButton=(ImageButton)findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		topTitle=(TextView)findViewById(R.id.top_title);
		topTitle.setText(R.string.help);
		
		tabhost=getTabHost();
		// The first string is the tab tag; each tab's content is a whole activity started through
		// its Intent.
		tabhost.addTab(tabhost.newTabSpec("game_help")
				.setIndicator(getString(R.string.game_help), getResources().getDrawable(R.drawable.help_tab_icon))
				.setContent(new Intent(this,GameHelpListActivity.class))
		);
		tabhost.addTab(tabhost.newTabSpec("developter_info")
				.setIndicator(getString(R.string.developer_info), getResources().getDrawable(R.drawable.developter_tab_icon))
				.setContent(new Intent(this,DeveloperInfoActivity.class))
		);
		tabhost.addTab(tabhost.newTabSpec("game_grade")
				.setIndicator(getString(R.string.game_grade), getResources().getDrawable(R.drawable.game_grade_tab_icon))
				.setContent(new Intent(this,GameGradeListActivity.class))
		);
		
		adManager=AdManager.getInstance();
		// Passes this activity both as the context and as the listener that receives the ad view
		// in onAdMaked.
		adManager.getAd(this, this);
	}

	

	@Override
	public void onClick(View v) {
		// The click sound plays for any view routed here, before checking which view was clicked.
		soundManager.play(SoundManager.buttonSound, 0, 0);
		if(v.equals(backButton)){
			finish();
		}
	}



	@Override
	public void onAdMaked(ViewGroup adView) {
		// If the same view is delivered again, nothing changes; if a different one arrives, the
		// old one is detached and released first, so at most one ad sits in the layout.
		if(this.adView!=null){
			if(this.adView.equals(adView)){
				return;
			}else{
				removeAd();
			}
		}
		synchronized (this) {
			this.adView=adView;
			// A view can have only one parent, so it is taken out of any earlier parent before
			// addView.
			ViewParent viewParent=adView.getParent();
			if(viewParent!=null && viewParent instanceof ViewGroup){
				ViewGroup viewGroup=(ViewGroup)viewParent;
				viewGroup.removeView(adView);
			}
			linearLayout=(LinearLayout)findViewById(R.id.help_tab_root);
			linearLayout.addView(adView);
		}
	}



	/**
	 * Detaches the current ad from the root layout if that layout was looked up, passes it to
	 * AdManager.removeAd and clears the field so the next onAdMaked starts fresh.
	 */
	private void removeAd() {
		Log.e(">>>>>>>>>>>>", "remove ad()");
		synchronized (this) {
			if(linearLayout!=null){
				linearLayout.removeView(adView);
			}
			adManager.removeAd(adView);
			adView=null;
		}
	}

	

	
	
}
