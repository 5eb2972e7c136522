/*
 * Shows a title-less developer info screen with two image buttons, each opening a fixed web
 * address through whatever app handles ACTION_VIEW. onCreate loads the layout, gets the shared
 * SoundManager and registers this activity as the click listener for both buttons, which onClick
 * then serves.
 */
package com.dranotro.lady_bug.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.controller.SoundManager;

public class DeveloperInfoActivity extends Activity implements OnClickListener{

   	private SoundManager soundManager;
	private ImageButton blogButton; 
	private ImageButton twitterIdButton; 
	/** Called when the activity is first created. */ 
    @Override
    public void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature must run before setContentView, or the platform throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.developer_info_layout); 
        soundManager = SoundManager.getInstance(this);
        
        blogButton = (ImageButton) findViewById(R.id.blog_button); 
        blogButton.setOnClickListener(this);
        twitterIdButton = (ImageButton) findViewById(R.id.twitter_id_button); 
        twitterIdButton.setOnClickListener(this);
	}
    
	@Override
	public void onClick(View v) {
		// The click sound plays for any view routed here, even one that matches neither button.
		soundManager.play(SoundManager.buttonSound, 0, 0);
		
		// Buttons are told apart by comparing the clicked view with the stored fields, so both
		// must be assigned in onCreate.
		if(v.equals(blogButton)){
			Intent blogIntent = new Intent(Intent.ACTION_VIEW);
			Uri blogUri = Uri.parse("http://blog.example");
			blogIntent.setData(blogUri);
			startActivity(blogIntent);
		}else if(v.equals(twitterIdButton)){
			Intent twitterIdIntent = new Intent(Intent.ACTION_VIEW);
			Uri twitterIdUri = Uri.parse("http://twitter.com/sample_dev");
			twitterIdIntent.setData(twitterIdUri);
			startActivity(twitterIdIntent);
		}
	} 
    
    
}
