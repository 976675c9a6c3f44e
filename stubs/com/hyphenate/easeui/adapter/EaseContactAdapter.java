// Stand-in for EaseUI's com.hyphenate.easeui.adapter.EaseContactAdapter: one row per contact with its
// letter header (shown where the letter changes), avatar and display name.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.lorderel.contactsapp.R;

import java.util.List;

public class EaseContactAdapter extends ArrayAdapter<EaseUser> {
    private final int resource;

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        EaseUser user = getItem(position);
        TextView header = view.findViewById(R.id.header);
        if (header != null) {
            String letter = user.getInitialLetter();
            boolean first = position == 0 || !letter.equals(getItem(position - 1).getInitialLetter());
            header.setVisibility(first ? View.VISIBLE : View.GONE);
            header.setText(letter);
        }
        TextView name = view.findViewById(R.id.name);
        if (name != null) {
            name.setText(user.getNick());
        }
        ImageView avatar = view.findViewById(R.id.avatar);
        if (avatar != null) {
            if (TextUtils.isEmpty(user.getAvatar())) {
                avatar.setImageResource(R.drawable.ease_default_avatar);
            } else {
                Glide.with(getContext()).load(user.getAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.ease_default_avatar)).into(avatar);
            }
        }
        return view;
    }
}
