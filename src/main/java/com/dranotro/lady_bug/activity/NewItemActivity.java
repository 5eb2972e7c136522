/*
 * Announces a newly unlocked item: it stops all sounds, plays the new-item sound, and shows the
 * image, name and description for GameDataManager's next item level. Closing it opens another
 * instance while GameDataManager still reports a new item, and otherwise sets the game state to
 * SHOW_GAME_OVER_ACTIVITY. Several items can therefore be shown one after another before the
 * game-over screen.
 */
package com.dranotro.lady_bug.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.bitmap.ItemImageManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.ItemListManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.states.GameState;

public class NewItemActivity extends Activity implements OnClickListener{
	
	
	private ImageButton okButton;
	private ImageView itemImage;
	private TextView itemTitle;
	private TextView itemDescription;
	private ItemListManager itemListManager;
	private SoundManager soundManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_item_layout);
		
		soundManager=SoundManager.getInstance(this);
		// Other sounds are stopped first so the new-item sound plays alone.
		soundManager.stopAllSound();
		soundManager.play(SoundManager.newItemSound, 0, 1);
				
		okButton=(ImageButton)findViewById(R.id.ok_button);
		okButton.setOnClickListener(this);
		itemImage=(ImageView)findViewById(R.id.item_image);
		// This one level keys the image, name and description lookups below.
		int itemLevel=GameDataManager.getNextItemLevel();
		Bitmap bitmap=ItemImageManager.getItemImage(itemLevel);
		itemImage.setImageBitmap(bitmap);
		itemListManager=ItemListManager.getInstance(this);
		itemTitle=(TextView)findViewById(R.id.item_title);
		itemTitle.setText(itemListManager.getItemName(itemLevel));
		itemDescription=(TextView)findViewById(R.id.item_description);
		itemDescription.setText(itemListManager.getItemDescription(itemLevel));
		
	}
	
	@Override
	public void onClick(View v) {
		soundManager.play(SoundManager.buttonSound, 0, 0);
		if(v.equals(okButton) ){
			finish();
		}
	}
	/**
	 * Overridden so every close path, the OK button as well as the default back key, runs this
	 * chaining; the next screen is started before super.finish.
	 */
	@Override
	public void finish() {
		if(GameDataManager.hasNewItem() ){
			Intent newItemIntent=new Intent(this,NewItemActivity.class);
			startActivity(newItemIntent);
		}else{
			GameDataManager.setCurrentGameState(GameState.SHOW_GAME_OVER_ACTIVITY);
		}
		super.finish();
	}

}
