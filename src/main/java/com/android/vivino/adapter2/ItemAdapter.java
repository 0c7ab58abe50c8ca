package com.android.vivino.adapter2;

import android.content.Context;

import com.android.vivino.c.RankedItem;

import java.util.List;

/**
 * The ranked items that WineListView shows; adding or changing items notifies the view.
 */
public class ItemAdapter extends android.widget.ArrayAdapter<RankedItem> {

	public ItemAdapter(Context context, List<RankedItem> items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}
}
