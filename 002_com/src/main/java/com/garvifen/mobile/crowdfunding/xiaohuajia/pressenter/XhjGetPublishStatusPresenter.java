/*
 * Requests the latest publish result and keeps it as a nullable AtomicBoolean plus a timeout flag,
 * both updated from success replies and server error codes. It also fetches a school's painter
 * ranking and sends it to one of two view lists, chosen by rank type. A null state means no known
 * result; a non-null state is reused and changed in place when possible.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.pressenter;

import android.text.TextUtils;

import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.ServerException;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXhjSchoolRankList;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.VMRXiaohjPublishInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.IXhjGetPublishStatusView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class XhjGetPublishStatusPresenter extends BasePresenter2<IXhjGetPublishStatusView> {

    /**
     * Null means there is no known result; true or false is the last reported outcome.
     */
    private AtomicBoolean publishState = null;

    /**
     * Set true only by server code 1013, and reset to false by a success reply or by code 1002.
     */
    private boolean isTimeout = false; //是否已经超时

    CdfApi mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC, CdfApi.class);

    public void requestPublishStatus() {
    	
		// Uses subscribe rather than subscribeWithOperator, so no error transformer is applied to
		// this call.
		subscribe(mCdfApi.requestPublishStatus("1.1"), new NetSubscriber<List<VMRXiaohjPublishInfo>>(getView()) {

            @Override
            public void onNext(List<VMRXiaohjPublishInfo> publishInfos) {
            	
                //按第一条发布结果更新状态
	            	if (publishInfos.isEmpty()) {
	            		updatePublishState(null);
	            	} else {
	            		// Only the first entry counts; for example, [false, true] gives false.
	            		updatePublishState(new AtomicBoolean(publishInfos.get(0).isSuccess()));
	            	}
	            	isTimeout = false;
            }

            @Override
            protected void onServerError(ServerException error) {
            	//错误为空时清空状态
                if(error != null){
                	// Error code mapping: 1001 and 9999 clear the state; 1002 gives false and no
                	// timeout; 1013 gives true and a timeout; any other code clears the state. A
                	// null error also clears the state.
                	switch(error.code){
                	
                	case 1001:
                	case 9999:
                		updatePublishState(null);
                		break;
                	case 1002:
                		
                		updatePublishState(new AtomicBoolean(false));
                		isTimeout = false;
                		break;
                		
                	case 1013:
                		
                		updatePublishState(new AtomicBoolean(true));
                		isTimeout = true;
                		break;
                	default:
                		updatePublishState(null);
                	}
                }else{
                	updatePublishState(null);
                }

                // The base handler runs after the state is updated, so the state is already
                // current when the base handling happens.
                super.onServerError(error);
            }
        });
    }

    public AtomicBoolean getPublishState(){
        return publishState;
    }

    /**
     * Stores the given object itself, so later updates mutate the caller's instance.
     */
    public void setPublishState(AtomicBoolean newPublishState){
        publishState = newPublishState;
    }

    /**
     * Null clears the state. If there is no state yet, a new AtomicBoolean is made from the value,
     * so the argument is not kept. Otherwise the existing object is set in place, so a reference
     * returned earlier by getPublishState sees the change. For example, state true followed by
     * code 1002 leaves the same object, now false.
     */
    private AtomicBoolean updatePublishState(AtomicBoolean newPublishState){

        if(newPublishState == null){
            publishState = null;
        }else if(publishState == null){
            publishState = new AtomicBoolean(newPublishState.get());
        }else{
            publishState.set(newPublishState.get());
        }
        setPublishState(publishState);
        return publishState;
    }
    /**一所学校的画家排行榜**/
	public void requestSchoolRankList(final String rankType,
			int currentPage, int defaultPageSize) {
    	
    	// Results are ignored when the view has detached or the reply's success flag is false.
    	subscribeWithOperator(mCdfApi.requestSchoolRankList(rankType, currentPage, defaultPageSize),
                new NetSubscriber<DMRXhjSchoolRankList>(getView()) {
                    @Override
                    public void onNext(DMRXhjSchoolRankList rankLists) {
                        final IXhjGetPublishStatusView mvpView = getView();
                        if  (mvpView != null && rankLists.success) {
                        	// An empty or null rankType fills the current ranking; any other value
                        	// fills the second list.
                        	if(TextUtils.isEmpty(rankType)){
                        		mvpView.initCurrentRankList(rankLists);
                        	}else{
                        		mvpView.initJinYuYiRankList(rankLists);
                        	}
                        }
                    }
                    }, RxTransformers.<DMRXhjSchoolRankList>handleErrors());
    }

}
