/*
 * Binds a list of comment records to rows of a list view, each row showing an optional badge and
 * one formatted line of name and content. getView inflates the row layout only when no recycled
 * view is supplied, caches its child views in a ViewHolder stored as the view's tag, and then
 * rebinds the fields on every call. The badge and the name colour both depend on the record's
 * member audit level, and the caller's click listener is attached to one image per row, with the
 * row position as its tag.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    private List<CommentModel> data = new ArrayList<>();
    private View.OnClickListener clickListener;

    public CommentAdapter(Context context, List<CommentModel> data, View.OnClickListener clickListener) {
        this.context = context;
        // The caller's list reference is stored without copying, so the initializer's empty list
        // is discarded and later changes to the caller's list are what getCount and getView read.
        this.data = data;
        this.clickListener = clickListener;
    }

    public int getCount() {
        return data.size();
    }
    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            holder = new ViewHolder();
            holder.mark_icon = (ImageView) convertView.findViewById(R.id.mark_icon);
            holder.title_ll_right = (ImageView) convertView.findViewById(R.id.title_ll_right);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The shared listener can only learn which row was tapped from this tag, and it is reset
        // on every bind because a recycled view still holds its previous row's position.
        holder.title_ll_right.setTag(position);

        holder.title_ll_right.setOnClickListener(clickListener);

        // Made visible first because an earlier item may have hidden this recycled badge in the
        // final else branch.
        holder.mark_icon.setVisibility(View.VISIBLE);
        if (data.get(position).getMember_audit_level() == 66) {
            holder.mark_icon.setImageResource(R.mipmap.c_qi);
        } else if (data.get(position).getMember_audit_level() == 88) {
            holder.mark_icon.setImageResource(R.mipmap.c_vip);
        } else if (data.get(position).getMember_audit_level() == 99) {
            holder.mark_icon.setImageResource(R.mipmap.c_kefu);
        } else {
            holder.mark_icon.setVisibility(View.GONE);
        }


        Spanned fromHtml;
        // Only level 99 gets the fixed colour on the name; every other level, including the other
        // badged ones, gets a bold name without a colour.
        if (data.get(position).getMember_audit_level()==99) {
             fromHtml = Html.fromHtml("<strong><font color='#4474F5'>" + htmlText(data.get(position).getNick_name()) + "</font></strong>：" + htmlText(data.get(position).getContent()));
        } else {
             fromHtml = Html.fromHtml("<strong><font>" + htmlText(data.get(position).getNick_name()) + "</font></strong>：" + htmlText(data.get(position).getContent()));
        }

         holder.tv_content.setText(fromHtml);
        return convertView;
    }

    /**
     * String.valueOf turns a null field into the text "null", and htmlEncode escapes characters
     * such as angle brackets and ampersands so that Html.fromHtml shows them as plain text rather
     * than parsing them as markup.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    static class ViewHolder {
        TextView tv_name, tv_content;
        ImageView mark_icon;
        ImageView title_ll_right;
    }
}
