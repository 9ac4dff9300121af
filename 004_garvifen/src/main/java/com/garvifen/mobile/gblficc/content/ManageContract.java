/*
 * Groups the view and presenter contracts for a project detail screen and a project list screen.
 * Each view interface extends AppView and receives one section of a parsed bean per callback, such
 * as header, sub-info rows, list, footer or account status. Each abstract presenter binds
 * BasePresenter2 to its view type and declares no members of its own.
 */
package com.garvifen.mobile.gblficc.content;

import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.gblficc.bean.ManageDetailBean;
import com.garvifen.mobile.gblficc.bean.ManageListBean;

import java.util.List;

public interface ManageContract {

    interface ManageDetailView extends AppView {
        void showBuyStatus(int status, boolean openAccount);
        //主体信息
        void showManageDetailSubject(ManageDetailBean.SubjectBean subjectBean);
        //抵押物信息
        void showManageDetailMortgage(ManageDetailBean.MortgageBean mortgageBean);
        //增信措施
        void showManageDetailEnsure(ManageDetailBean.SecurityBean securityBean);
        //常见问题
        void showProblem(String problem);
        //协议书
        void showAgreementInfo(String link);
        //设置开户状态
        void setAccountStatus(boolean isRegistered, boolean isOverseasUserRegister);
    }

    /**
     * Declares nothing; its only role is fixing BasePresenter2's view type to ManageDetailView,
     * and ManagePresenter below does the same for ManageView.
     */
    abstract class ManageDetailPresenter extends BasePresenter2<ManageDetailView> {

    }

    interface ManageView extends AppView {
        //顶部Banner
        void showManageHeader(ManageListBean.TopInfo info);
        //顶部副信息
        void showManageSubInfo(List<ManageListBean.SubInfo> infoList);
        //底部信息
        void showManageBottom(ManageListBean.BottomInfo info);
        //开户状态
        void showAccountStatus(int status, int unpaidOrders);
        //项目列表
        void showManageList(List<ManageListBean.ProjectInfo> projectInfoList);
        //刷新完成
        void refreshComplete();

    }

    abstract class ManagePresenter extends BasePresenter2<ManageView> {

    }

}
