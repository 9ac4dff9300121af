/*
 * Turns view mappings into inflated, filled Android views. bind wraps a single mapping in a
 * one-item group and calls bindView, which reuses a passed view or inflates the mapping's layout
 * and then hands each DMviewData to bindField. bindField finds the child by id through
 * ViewFinder's cache in the root view's tag and, for text views, writes the string chosen by
 * resolveText. A reused root view therefore keeps its cached child lookups between calls.
 */
package com.garvifen.mobile.autofit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ViewBinder {

    public final String emptyValue = "";

    public static ViewBinder create() {
        return new ViewBinder();
    }

    /**
     * Position 0 and a null view force a fresh inflation from this mapping's layout, so the result
     * is null when that layout id is not positive.
     */
    public View bind(Context context, DMitemViewIdDataMapping dMitemViewIdDataMapping) {
        List<DMitemViewIdDataMapping> arrayList = new LinkedList<DMitemViewIdDataMapping>();
        arrayList.add(dMitemViewIdDataMapping);
        return bindView(context, 0, null, new MappingGroup(arrayList));
    }

    public View bindView(Context context, int position, View view, MappingGroup mappingGroup) {

        // With nothing to bind, the caller's view comes back untouched, and it may be null.
        if (context == null || mappingGroup == null || mappingGroup.isEmpty()) {
            return view;
        }

        View convertView = view;
        // A new view is inflated only when none was supplied, the position exists in the group,
        // and its layout id is positive; it is inflated with no parent.
        if (convertView == null && mappingGroup.size() > position && mappingGroup.getMapping(position).isLayoutIdValid())
            convertView = LayoutInflater.from(context).inflate(mappingGroup.getMapping(position).getLayoutResId(), null);

        // Callers that pass in a view must still pass a position below mappingGroup.size(),
        // because getMapping throws otherwise.
        if (convertView != null) {

            DMitemViewIdDataMapping dMitemViewIdDataMapping = mappingGroup.getMapping(position);
            if (dMitemViewIdDataMapping != null) {
                Map<Integer, DMviewData> dmViewdataMap = dMitemViewIdDataMapping.getViewDataMap();
                if (dmViewdataMap != null && !dmViewdataMap.isEmpty()) {
                    for (Map.Entry<Integer, DMviewData> entry : dmViewdataMap.entrySet()) {
                        bindField(context, convertView, entry.getValue());
                    }
                }
            }
        }

        return convertView;
    }

    private void bindField(Context context, View convertView, DMviewData dviewData) {

        if (dviewData == null || dviewData.getViewType() == null) {
            return;
        }

        // A type of Unknown matches no case and binds nothing. For TextView, the child is looked
        // up by id through the cache and given the text from resolveText.
        switch (dviewData.getViewType()) {
            case TextView:
                setViewText(context, dviewData, (TextView) ViewFinder.findCachedView(convertView, dviewData.getViewId()));
                break;
            case EditText:
                EditText editText = ViewFinder.findCachedView(convertView, dviewData.getViewId());
                break;
            case ImageView:
                ImageView imageView = ViewFinder.findCachedView(convertView, dviewData.getViewId());
                break;
            case ImageButton:
                ImageButton imageButton = ViewFinder.findCachedView(convertView, dviewData.getViewId());
                break;
            case Button:
                Button button = ViewFinder.findCachedView(convertView, dviewData.getViewId());
                break;
            case View:
                View view = ViewFinder.findCachedView(convertView, dviewData.getViewId());
                break;
        }
    }

    /**
     * Non-empty literal text wins; otherwise a positive textResId is loaded from resources, and
     * failing that the empty string is returned, so the result is never null. Example: text null
     * and textResId 0 give "".
     */
    private String resolveText(Context context, DMviewData dviewData) {
        String text = "";
        if (dviewData == null || context == null) {
            return text;
        }
        text = dviewData.getText();
        if (TextUtils.isEmpty(text)) {
            int textResId = dviewData.getTextResId();
            if (dviewData.isValidResId(textResId)) {
                text = context.getResources().getString(textResId);
            } else {
                text = "";
            }
        }
        return text;
    }

    private <T extends View> void setViewText(Context context, DMviewData dviewData, T t) {

        if(t == null)
            return;

        // EditText and Button both extend TextView, so they are handled by this first branch.
        // ImageButton extends ImageView and falls to the next branch.
        if (t instanceof TextView) {
            ((TextView) t).setText(resolveText(context, dviewData));
        }else if (t instanceof ImageView || t instanceof ImageButton){
            // image views carry no text
     }else if (t instanceof EditText){
            ((EditText) t).setText(resolveText(context,dviewData));
        }else if (t instanceof  Button){
            ((Button) t).setText(resolveText(context,dviewData));
        }
    }

}
