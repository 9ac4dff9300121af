package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One question of the risk test.
 */
public class DMFundRiskTest extends DataModel {
	private String questionNo;
	private String questionTitle;
	private List<DMFundRiskTestAnswers> answers;

	public String getQuestionNo() {
		return questionNo;
	}

	public String getQuestionTitle() {
		return questionTitle;
	}

	public List<DMFundRiskTestAnswers> getAnswers() {
		return answers;
	}
}
