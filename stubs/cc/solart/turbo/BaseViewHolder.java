// Stand-in for turbo-recyclerview-helper (cc.solart.turbo), written from this app's calls:
// the view holder of a BaseTurboAdapter.
package cc.solart.turbo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
