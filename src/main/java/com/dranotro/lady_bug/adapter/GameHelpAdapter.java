/*
 * Shows each GameHelpData as a row with an image, a title and a description, caching the three
 * views in a ViewHolder kept in the row's tag so recycled rows skip the lookups. getCount, getItem
 * and getView all read the single items field, so replacing it through setItems changes what the
 * adapter reports on its next call. The list is held by reference, not copied.
 */
package com.dranotro.lady_bug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.datas.GameHelpData;

import java.util.List;

public class GameHelpAdapter extends BaseAdapter
{
	private Context context;
	private List<GameHelpData> items;
	private LayoutInflater layoutInflater;
	
    public GameHelpAdapter(Context context, List<GameHelpData> objects)
    {
		super();
		this.items = objects;
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		
		if (convertView == null)
		{
			convertView = layoutInflater.inflate(R.layout.game_help_row, null);
			holder = new ViewHolder();
			
			holder.image = (ImageView)convertView.findViewById(R.id.game_help_image);
			holder.itemName = (TextView)convertView.findViewById(R.id.game_help_title);
			holder.itemDescrption = (TextView)convertView.findViewById(R.id.game_help_desc);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		GameHelpData itemData = items.get(position);
		
		// getImageResId must return a drawable resource id; it is passed straight to
		// setImageResource.
		holder.image.setImageResource(itemData.getImageResId());
		holder.itemName.setText(itemData.getHelpTitle());
		holder.itemDescrption.setText(itemData.getHelpDescription());
		
		return convertView;
	}

	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the row id.
		return position;
	}
	
	public List<GameHelpData> getItems()
	{
		return items;
	}

	/**
	 * Swaps only the reference; the old list is left untouched and the new one is not copied.
	 */
	public void setItems(List<GameHelpData> items)
	{
		this.items = items;
	}
	
	static class ViewHolder
	{
		ImageView image;
		TextView itemName;
		TextView itemDescrption;
	}
}
