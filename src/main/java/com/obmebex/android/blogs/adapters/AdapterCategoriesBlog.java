/*
 * Lists blog categories, each row showing the category name and how many blogs it holds. Rows are
 * recycled through a Holder kept in the view's tag, and each bind reads the category at the given
 * position from the list passed to the constructor.
 */
package com.obmebex.android.blogs.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.blogs.setters.SetterCategoriesBlog;
import com.obmebex.android.font.Fonts;

import java.util.List;

public class AdapterCategoriesBlog extends BaseAdapter {
	private Context context;
	private List<SetterCategoriesBlog> categoriesBlogs;
	
	public AdapterCategoriesBlog (Context context,List<SetterCategoriesBlog> categoriesBlogs)
	{
		this.context = context;
		this.categoriesBlogs = categoriesBlogs;
	}
	@Override
	public int getCount() {
		return categoriesBlogs.size();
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
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_categories_blog, null);
			holder = new Holder();
			holder.txtTourCityName=convertView.findViewById(R.id.txtTourCityName);
			holder.txtTourCitySubText=convertView.findViewById(R.id.txtTourCitySubText);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		String imageBase="http://cdn.example/img/";
		// The image file name is the category name lowercased, trimmed, with each space turned
		// into an underscore; for example "Desert Safari " becomes "desert_safari", giving
		// imageBase plus "desert_safari.jpg", and that URL is written to the debug log.
		String categories_name=categoriesBlogs.get(position).getName().toLowerCase().trim().replaceAll(" ", "_");
		String imageUrl=imageBase+categories_name+".jpg";
		Log.d("test","Image UrL:"+imageUrl);
		holder.txtTourCityName.setText(categoriesBlogs.get(position).getName());
		// The count is followed by a tab and the word Blogs, so a count of 5 shows as 5, a tab,
		// then Blogs.
		holder.txtTourCitySubText.setText(categoriesBlogs.get(position).getCount()+"\tBlogs");
		Fonts.getInstance().setTextViewFont(holder.txtTourCityName, 3);
		Fonts.getInstance().setTextViewFont(holder.txtTourCitySubText, 3);
		return convertView;
	}
	public class Holder
	{
		TextView txtTourCityName,txtTourCitySubText;
	}

}
