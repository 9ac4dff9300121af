// Stand-in for turbo-recyclerview-helper (cc.solart.turbo), written from this app's calls:
// told when a data row of a BaseTurboAdapter is clicked; position is the index in the adapter's data.
package cc.solart.turbo;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListener {

    void onItemClick(RecyclerView.ViewHolder vh, int position);
}
