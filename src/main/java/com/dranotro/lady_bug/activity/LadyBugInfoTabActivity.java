/*
 * Builds an account-management screen as a tab host with two tabs, account and friends, each
 * backed by its own list activity, under a title bar whose back button closes it. On creation it
 * asks AdManager for an ad. The callback onAdMaked adds the view to the root layout, and removeAd
 * takes it out and hands it back; the two share the adView and linearLayout fields.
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

public class LadyBugInfoTabActivity extends TabActivity implements OnClickListener,OnAdMakeListener{
	
	private TabHost tabhost;
	private ImageButton backButton;
	private TextView topTitle;
	private SoundManager soundManager;
	private LinearLayout linearLayout;
	private AdManager adManager;
	/**
	 * Currently attached ad view, or null when none is shown.
	 */
	private ViewGroup adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Shares the tab_layout layout, and therefore its root id, with the high-score tab screen.
		setContentView(R.layout.tab_layout);
		
		soundManager=SoundManager.getInstance(this);
		
		backButton=(ImageButton)findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		topTitle=(TextView)findViewById(R.id.top_title);
		topTitle.setText(R.string.manage);
		
		tabhost=getTabHost();
		// Each tab pairs a tag and an icon label with an Intent for the activity that fills it.
		tabhost.addTab(tabhost.newTabSpec("account")
				.setIndicator(getString(R.string.account_title), getResources().getDrawable(R.drawable.account_title2))
				.setContent(new Intent(this,AccountListActivity.class))
		);
		tabhost.addTab(tabhost.newTabSpec("friends")
				.setIndicator(getString(R.string.friend_title), getResources().getDrawable(R.drawable.friends_title))
				.setContent(new Intent(this,FriendsListActivity.class))
		);
		
		adManager=AdManager.getInstance();
		// The activity receives the finished ad view later through onAdMaked.
		adManager.getAd(this, this);
	}

	

	@Override
	public void onClick(View v) {
		soundManager.play(SoundManager.buttonSound, 0, 0);
		if(v.equals(backButton)){
			finish();
		}
	}



	@Override
	public void onAdMaked(ViewGroup adView) {
		// An identical view is ignored; any other view replaces the current one after removeAd, so
		// only one ad is attached.
		if(this.adView!=null){
			if(this.adView.equals(adView)){
				return;
			}else{
				removeAd();
			}
		}
		synchronized (this) {
			this.adView=adView;
			// The view is pulled from any earlier parent before it is added here, since a view can
			// have just one parent.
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
	 * Takes the ad out of the layout if one was set, returns it to AdManager and clears the
	 * reference.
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
