/*
 * Asks FundManager for the channel list, cache first or not as the caller chooses, and turns the
 * response into a ChannelListViewModel for the listener. Each manager owns one view model that is
 * refilled in place on every success, so repeated requests hand the listener the same object.
 * Failures go through the base listener first, and whatever it returns goes to the caller.
 */
package com.garvifen.mobile.channel.request;

import android.content.Context;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.channel.convert.ChannelListConverter;
import com.garvifen.mobile.channel.viewmodel.ChannelListViewModel;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.manager.model.ChannelListDataModelWrap;
import com.garvifen.mobile.util.ClientInfo;

public class ChannelListManager extends Manager {

    protected ChannelListViewModel viewModel = new ChannelListViewModel();

    private ClientInfo helper = ClientInfo.getInstance();

    /**
     * Private so instances come only from create.
     */
    private ChannelListManager(Context context) {
        super(context);
    }

    public static ChannelListManager create(Context context) {
        return new ChannelListManager(context);
    }

    public void requestChannels(boolean isCacheFirst, final ViewModelResponseListener<ChannelListViewModel> listener) {
        FundManager.getInstance(mContext).loadChannelList(isCacheFirst, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                // Base handling runs before conversion; the result is then cast to
                // ChannelListDataModelWrap, so any other model type would throw
                // ClassCastException.
                super.onSuccess(result, errorDetected);

                ChannelListDataModelWrap dataModel = (ChannelListDataModelWrap)result;
                ChannelListConverter.create().convert(viewModel, dataModel);

                if (listener != null) {
                    // The second argument is always true, whatever errorDetected was.
                    listener.onSuccess(viewModel, true);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                // The model returned by the base handler replaces the incoming one and is both
                // forwarded to the listener and returned.
                errorModel = super.onFailure(errorModel);

                if (listener != null) {
                    listener.onFailure(errorModel);
                }

                return errorModel;
            }
        });
    }

}
