/*
 * Feeds an expandable list with a two-level tree. Each DMfundTransform is a group titled by its
 * category, and the entries of its fund list are its children. Group and child rows are reused
 * through holder objects stored in the view tags. Each child row shows a fund's name and code. Its
 * detail view passes taps to the OnChildDetailClickListener given at construction, along with that
 * fund and its group and child positions. Ids are the raw positions and hasStableIds is false, so
 * an id names a position, not a fund.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMfundTransform;
import com.garvifen.mobile.fund.datamodel.DMfundTransformList;

import java.util.List;

public class FundTransformAdapter extends BaseExpandableListAdapter {
    private Context context;

    private List<DMfundTransform> transforms;

    private LayoutInflater inflater;

    /**
     * May be null. Taps are then ignored, because onClick checks it on each tap.
     */
    private OnChildDetailClickListener listener;


    public FundTransformAdapter(Context context, List<DMfundTransform> transforms, OnChildDetailClickListener listener) {
        this.context = context;
        this.transforms = transforms;
        inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Child ids repeat across groups: the first child of every group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Assumes getFundList is non-null for the group; getChildrenCount and getChildView index it
     * the same way.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return transforms.get(groupPosition).getFundList().get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return transforms.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return transforms.get(groupPosition).getFundList().size();
    }

    @Override
    public int getGroupCount() {
        return transforms.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            // The null parent means the layout is inflated detached, and the expandable list
            // attaches it.
            convertView = inflater.inflate(R.layout.wt_fund_trans_group_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        String title = transforms.get(groupPosition).getCategory();
        // An empty category clears the title view.
        viewHolder.title.setText(title);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.wt_fund_trans_child_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.code = (TextView) convertView.findViewById(R.id.code);
            viewHolder.detail = (TextView) convertView.findViewById(R.id.detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        final DMfundTransformList fund = transforms.get(groupPosition).getFundList().get(childPosition);
        String name = fund.getName();
        viewHolder.title.setText(name);
        String code = fund.getCode();
        viewHolder.code.setText(code);
        // A new listener is set on every bind and replaces the one from the view's earlier use. A
        // reused row therefore reports the fund and positions it shows now, not those it was first
        // made for.
        viewHolder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, not when the row is bound.
                if (listener != null) {
                    listener.onChildDetailClick(v, fund, groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    /**
     * Every child can be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Called from a child's detail view with the tapped view, the fund shown in that row, and its
     * group and child positions.
     */
    public interface OnChildDetailClickListener {
        void onChildDetailClick(View v, DMfundTransformList fund, int groupPosition, int childPosition);
    }

    private class GroupViewHolder {
        TextView title;
    }

    private class ChildViewHolder {
        TextView title;
        TextView code;
        TextView detail;
    }
}
