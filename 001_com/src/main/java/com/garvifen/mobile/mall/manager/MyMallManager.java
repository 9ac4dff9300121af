/*
 * Provides one shared holder for the "my points" view model, made of a credit part and an order
 * list, both created empty. requestMyMallData fetches the data, converts it into that same view
 * model and passes it to the activity's listener. If the user is not logged in, it shows a short
 * toast instead. Failures get only the base listener's handling.
 */
package com.garvifen.mobile.mall.manager;

import android.content.Context;
import android.widget.Toast;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.mall.activity.MyMallActivity;
import com.garvifen.mobile.mall.converter.MyMallModelConverter;
import com.garvifen.mobile.mall.datamodel.MyMallDataModel;
import com.garvifen.mobile.mall.viewmodel.MyMallCreditViewModel;
import com.garvifen.mobile.mall.viewmodel.MyMallOrderViewModel;
import com.garvifen.mobile.mall.viewmodel.MyMallViewModel;
import com.garvifen.mobile.mall.viewmodel.MyMallWrapViewModel;
import com.garvifen.mobile.manager.MallDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分
 */
public class MyMallManager {

    MyMallViewModel myMallViewModel;

    Context ctx;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MyMallManager instance;

    private MyMallManager(Context ctx) {
        this.ctx = ctx;
        initMyMallViewModel();
    }

    private void initMyMallViewModel() {
        MyMallWrapViewModel data = new MyMallWrapViewModel();
        MyMallCreditViewModel credit = new MyMallCreditViewModel();
        List<MyMallOrderViewModel> list = new ArrayList<>();
        data.setCredit(credit);
        data.setOrders(list);
        myMallViewModel = new MyMallViewModel();
        myMallViewModel.setData(data);
    }

    public static MyMallManager getInstance(Context ctx) {
        // Later calls return the first instance and ignore their ctx argument, so the Context from
        // the first call is used for every request and toast.
        if (instance == null) {
            instance = new MyMallManager(ctx);
        }
        return instance;
    }

    public void requestMyMallData(final MyMallActivity.ViewModelChangedListener listener) {
        MallDataManager.getInstance(ctx).requestMyMall(new AopResponseListener<MyMallDataModel>() {
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // The listener is not called on failure; only the base handling runs.
                return super.onFailure(error);
            }

            @Override
            public void onSuccess(MyMallDataModel myMallDataModel, boolean errorDetected) {
                super.onSuccess(myMallDataModel, errorDetected);

                // Conversion writes into the existing view model, so every listener call and
                // getMyMallViewModel see the same object. The stored Context is passed to the
                // converter.
                MyMallModelConverter.convert(myMallDataModel, myMallViewModel, ctx);
                listener.viewModelChanged(myMallViewModel);
            }

            @Override
            public void onUserNotLogin() {
                super.onUserNotLogin();
                // Tells the user they must log in to see their points. It uses the Context kept
                // from the first getInstance call.
                Toast.makeText(ctx, "需要登陆后才可查看积分", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public MyMallViewModel getMyMallViewModel() {
        return myMallViewModel;
    }
}
