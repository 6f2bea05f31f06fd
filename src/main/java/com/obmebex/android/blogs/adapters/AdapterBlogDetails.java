/*
 * Shows a list of blog posts as rows that each display one post title, reading the list passed to
 * the constructor on every bind. getView reuses recycled rows and keeps their title view in a
 * Holder stored as the row's tag, so the view lookup runs only when a row is first inflated.
 */
package com.obmebex.android.blogs.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.blogs.setters.SetterBlogDetailsObject;
import com.obmebex.android.font.Fonts;

import java.util.List;

public class AdapterBlogDetails extends BaseAdapter {
	private Context context;
	private List<SetterBlogDetailsObject> setterBlogDetailsObjects;
	
	public AdapterBlogDetails(Context context,List<SetterBlogDetailsObject> setterBlogDetailsObjects) {
		this.context = context;
		this.setterBlogDetailsObjects = setterBlogDetailsObjects;
		
	}

	@Override
	public int getCount() {
		return setterBlogDetailsObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// title view found once; later binds read that Holder back from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_blog_details_item, null);
			holder = new Holder();
			holder.blogtitle=convertView.findViewById(R.id.blog_title);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// position stays below getCount(), the list size. The list is read on every bind, so changes to
		// it appear once the adapter is refreshed.
		holder.blogtitle.setText(setterBlogDetailsObjects.get(position).getPostTitle());
		Fonts.getInstance().setTextViewFont(holder.blogtitle, 3);
		return convertView;
	}
	public class Holder
	{
		TextView blogtitle;
	}

}
