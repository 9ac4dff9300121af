/*
 * Serves company information for a security code: the injected model fetches the raw response, and
 * the injected mapper converts each emitted response into a BodyResponse of CompanyInfo. Both
 * fields must be injected before the method is called.
 */
package com.garvifen.model.repository.market;

import com.garvifen.domain.repository.market.CompanyInfoRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.CompanyInfo;
import com.garvifen.model.entities.mapper.CompanyInfoMapper;
import com.garvifen.model.repository.BaseRepository;
import com.garvifen.model.rest.model.market.ICompanyInfoModel;

import javax.inject.Inject;

import rx.Observable;

public class CompanyInfoRepositoryImpl extends BaseRepository implements CompanyInfoRepository {

    @Inject
    ICompanyInfoModel mModel;

    @Inject
    CompanyInfoMapper mMapper;

    @Inject
    public CompanyInfoRepositoryImpl() {

    }

    @Override
    public Observable<BodyResponse<CompanyInfo>> getCompanyInfo(String securitycode) {
        // The mapper is applied to each emitted response after subscription; mapping uses the
        // lambda here rather than BaseRepository's map helper.
        return mModel.getCompanyInfo(securitycode).map(response -> mMapper.transform(response));
    }
}
