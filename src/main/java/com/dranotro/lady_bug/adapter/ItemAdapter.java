/*
 * Feeds a list view from a list of ItemData, inflating item_list_row and filling its image, name
 * and description from the item at each position. A row handed back for reuse keeps a ViewHolder
 * in its tag, so its child views are looked up only when the row is first inflated.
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
import com.dranotro.lady_bug.datas.ItemData;

import java.util.List;

/**
 * List adapter for items, each with an image, a name and a description.
 */
public class ItemAdapter extends BaseAdapter
{
	private List<ItemData> items;
	private LayoutInflater layoutInflater;

	public ItemAdapter(Context context, List<ItemData> objects)
	{
		super();
		// Keeps the caller's list itself, so getCount and getView follow any later changes to it.
		this.items = objects;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		// A null convertView means there is no row to recycle, so one is inflated and its views
		// are cached in a new holder.
		if (convertView == null)
		{
			convertView = layoutInflater.inflate(R.layout.item_list_row, null);
			holder = new ViewHolder();

			holder.image = (ImageView)convertView.findViewById(R.id.item_image);
			holder.itemName = (TextView)convertView.findViewById(R.id.item_name);
			holder.itemDescription = (TextView)convertView.findViewById(R.id.item_desc);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}

		ItemData itemData = items.get(position);

		holder.image.setImageBitmap(itemData.getBitmapImage());
		holder.itemName.setText(itemData.getName());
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
		return position;
	}

	static class ViewHolder
	{
		ImageView image;
		TextView itemName;
		TextView itemDescription;
	}
}
