/*
 * Maps the nested JSON path home, then func_btn, then pid and pname onto three levels of DataModel
 * classes. A missing level leaves its field null, so readers must check home and func_btn before
 * going deeper.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;
import com.google.gson.annotations.SerializedName;

public class DMAbPlanData extends DataModel {

    @SerializedName("home")
    public DMAbPlanDataHome home;

    public class DMAbPlanDataHome extends DataModel {
        @SerializedName("func_btn")
        public DMAbPlanDataFun func_btn;

        public class DMAbPlanDataFun extends DataModel {
            @SerializedName("pid")
            public String pid;

            @SerializedName("pname")
            public String pname;
        }
    }
}
