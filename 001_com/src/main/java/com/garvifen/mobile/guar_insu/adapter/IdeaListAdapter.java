/*
 * Feeds a ListView with idea entries, each showing a picture, user ID, publish time and content.
 * The first ten positions get fixed preset pictures and later positions get a randomly chosen one.
 * Rows reuse recycled views through a tagged view holder. The entry list is the one handed to the
 * constructor, and replaceIdeas and appendIdeas change it in place before telling the list to
 * redraw.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.DMguaInsIdea;

import java.util.List;
import java.util.Random;

public class IdeaListAdapter extends BaseAdapter {

    /**
     * Must equal the length of PRESET_PICS, because it bounds both the fixed-index range and
     * random.nextInt.
     */
    private static final int PRESET_COUNT = 10;
    private static final int[] PRESET_PICS = new int[] {
            R.drawable.gua_ins_pic_01,
            R.drawable.gua_ins_pic_02,
            R.drawable.gua_ins_pic_03,
            R.drawable.gua_ins_pic_04,
            R.drawable.gua_ins_pic_05,
            R.drawable.gua_ins_pic_06,
            R.drawable.gua_ins_pic_07,
            R.drawable.gua_ins_pic_08,
            R.drawable.gua_ins_pic_09,
            R.drawable.gua_ins_pic_10
    };
    private static final Random random = new Random();

    private Context context;
    private LayoutInflater inflater;

    /**
     * The adapter keeps the caller's list rather than a copy, so the edits below also show up in
     * the caller's list.
     */
    private List<DMguaInsIdea> ideas;

    @Override
    public Object getItem(int position) {
        return getIdea(position);
    }

    public IdeaListAdapter(Context context, List<DMguaInsIdea> ideas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.ideas = ideas;
    }

    /**
     * A null argument is ignored and leaves the current entries and view as they are.
     */
    public void replaceIdeas(List<DMguaInsIdea> ideas) {
        if (ideas != null) {
            this.ideas.clear();
            this.ideas.addAll(ideas);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current entries; a null argument is ignored.
     */
    public void appendIdeas(List<DMguaInsIdea> ideas) {
        if (ideas != null) {
            this.ideas.addAll(ideas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return ideas.size();
    }

    public DMguaInsIdea getIdea(int position) {
        return ideas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the four child views of a row so recycled rows skip findViewById.
     */
    class IdeaViewHolder {
        ImageView picture;
        TextView userName;
        TextView publishedTime;
        TextView content;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IdeaViewHolder holder;
        // A new row is inflated and its holder stored as the view tag. A recycled row gets its
        // holder back from that tag.
        if(null == convertView) {
            holder = new IdeaViewHolder();
            convertView = inflater.inflate(R.layout.gua_ins_idea_item, parent, false);
            holder.picture = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user);
            holder.publishedTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (IdeaViewHolder) convertView.getTag();
        }

        // Example: position 3 shows gua_ins_pic_04. Position 12 draws an index from 0 to 9 on
        // every call, so its picture is not tied to the entry and can differ each time the row is
        // drawn.
        if(position < PRESET_COUNT) {
            holder.picture.setImageResource(PRESET_PICS[position]);
        } else {
            holder.picture.setImageResource(PRESET_PICS[random.nextInt(PRESET_COUNT)]);
        }

        holder.userName.setText(ideas.get(position).getUserID());
        holder.publishedTime.setText(ideas.get(position).getPublishedAt());
        holder.content.setText(ideas.get(position).getContent());

        return convertView;
    }

}
