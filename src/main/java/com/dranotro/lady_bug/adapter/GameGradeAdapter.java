/*
 * Shows each GameGradeData as a row holding its title and description. Row views are inflated only
 * when no recycled view is given, and their two text views are cached in a ViewHolder kept in the
 * view's tag, so a reused row skips the lookups. The list passed in is used as is; counts, items
 * and positional ids all come from it.
 */
package com.dranotro.lady_bug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.datas.GameGradeData;

import java.util.List;

public class GameGradeAdapter extends BaseAdapter
{
	private Context context;
	private List<GameGradeData> items;
	private LayoutInflater layoutInflater;
	
    public GameGradeAdapter(Context context, List<GameGradeData> objects)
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
			// Inflated without a parent, so the row's own layout parameters are not applied here.
			convertView = layoutInflater.inflate(R.layout.game_grade_row, null);
			holder = new ViewHolder();
			
			holder.itemName = (TextView)convertView.findViewById(R.id.game_grade_title);
			holder.itemDescription = (TextView)convertView.findViewById(R.id.game_grade_desc);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		GameGradeData itemData = items.get(position);
		
		holder.itemName.setText(itemData.getTitle());
		holder.itemDescription.setText(itemData.getDescription());
		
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
	
	static class ViewHolder
	{
		TextView itemName;
		TextView itemDescription;
	}
}
