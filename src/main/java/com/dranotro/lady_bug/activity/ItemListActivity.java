/*
 * Shows the items for one level in a list: the level comes from the launching intent's "level"
 * extra, or 1 if it is absent, and ItemListManager supplies the items that an ItemAdapter binds to
 * the list.
 */
package com.dranotro.lady_bug.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Window;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.adapter.ItemAdapter;
import com.dranotro.lady_bug.controller.ItemListManager;

public class ItemListActivity extends ListActivity{
	
	private ItemAdapter itemAdapter;
	private ItemListManager itemListManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_list_layout);
		
		int level=getIntent().getIntExtra("level", 1);
		itemListManager=ItemListManager.getInstance(this);
		itemAdapter=new ItemAdapter(this, itemListManager.getItems(level));
		setListAdapter(itemAdapter);
	}
	
	

}
