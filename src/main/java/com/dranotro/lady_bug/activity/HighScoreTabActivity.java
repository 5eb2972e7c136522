/*
 * Builds the high-score screen as a tab host with three tabs for the player's own, friends' and
 * overall scores, each hosted by its own list activity, under a title bar whose back button closes
 * the screen. It requests an ad from the shared AdManager on creation. onAdMaked places the
 * delivered view at the bottom of the root layout, and removeAd detaches and returns it; both work
 * through the adView and linearLayout fields.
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

public class HighScoreTabActivity extends TabActivity implements OnClickListener,OnAdMakeListener{
	
	private TabHost tabhost;
	private ImageButton backButton;
	private TextView topTitle;
	private SoundManager soundManager;
	private LinearLayout linearLayout;
	private AdManager adManager;
	/**
	 * Ad view currently shown; null before the first delivery and after removeAd.
	 */
	private ViewGroup adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must precede setContentView, so the title feature is requested first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_layout);
		
		soundManager=SoundManager.getInstance(this);
		
		backButton=(ImageButton)findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		topTitle=(TextView)findViewById(R.id.top_title);
		topTitle.setText(R.string.high_score);
		
		tabhost=getTabHost();
		// Each tab gets a tag, a label with an icon, and an Intent that launches the list activity
		// shown as its content.
		tabhost.addTab(tabhost.newTabSpec("my_score")
				.setIndicator(getString(R.string.my_score), getResources().getDrawable(R.drawable.account_title2))
				.setContent(new Intent(this,MyHighScoreListActivity.class))
		);
		tabhost.addTab(tabhost.newTabSpec("friend_score")
				.setIndicator(getString(R.string.friend_score), getResources().getDrawable(R.drawable.friends_title))
				.setContent(new Intent(this,FriendHighScoreListActivity.class))
		);
		tabhost.addTab(tabhost.newTabSpec("total_score")
				.setIndicator(getString(R.string.total_score), getResources().getDrawable(R.drawable.total_score))
				.setContent(new Intent(this,TotalHighScoreListActivity.class))
		);
		
		adManager=AdManager.getInstance();
		// This activity is both the context and the callback target, so the ad arrives later in
		// onAdMaked.
		adManager.getAd(this, this);
	}

	

	@Override
	public void onClick(View v) {
		// Plays the button sound for any click; only the back button then closes the screen.
		soundManager.play(SoundManager.buttonSound, 0, 0);
		if(v.equals(backButton)){
			finish();
		}
	}



	@Override
	public void onAdMaked(ViewGroup adView) {
		// Skips a repeated delivery of the same view; a different view first replaces the current
		// one through removeAd, keeping a single ad in the layout.
		if(this.adView!=null){
			if(this.adView.equals(adView)){
				return;
			}else{
				removeAd();
			}
		}
		synchronized (this) {
			this.adView=adView;
			// Detaching from a previous parent is required before addView, because a view may
			// belong to only one parent.
			ViewParent viewParent=adView.getParent();
			if(viewParent!=null && viewParent instanceof ViewGroup){
				ViewGroup viewGroup=(ViewGroup)viewParent;
				viewGroup.removeView(adView);
			}
			linearLayout=(LinearLayout)findViewById(R.id.tab_layout_root);
			linearLayout.addView(adView);
		}
	}



	/**
	 * Removes the ad from the layout when one was attached, releases it through AdManager and
	 * nulls the field.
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
