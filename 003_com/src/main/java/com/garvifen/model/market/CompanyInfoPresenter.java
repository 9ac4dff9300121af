/*
 * Serves company information by id. The model's response is mapped through CompanyInfoTransform,
 * which calls back into transform, so every emitted BodyResponse passes through the injected
 * mapper.
 */
package com.garvifen.model.market;

import com.garvifen.domain.market.CompanyInfoService;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.CompanyInfo;
import com.garvifen.model.repository.BaseRepository;
import com.garvifen.model.entities.mapper.CompanyInfoMapper;
import com.garvifen.model.rest.model.market.ICompanyInfoModel;

/**
 * Fields are package-private and set by CompanyInfoMembersInjector, which fills the
 * BaseRepository members first.
 */
public class CompanyInfoPresenter extends BaseRepository implements CompanyInfoService {

    ICompanyInfoModel companyInfoModel;

    CompanyInfoMapper companyInfoMapper;

    @Override
    public rx.Observable<BodyResponse<CompanyInfo>> getCompanyInfo(String id) {
        // Both fields must be set by the injector before this runs; a presenter made with new
        // alone has null fields and throws NullPointerException here.
        return companyInfoModel.getCompanyInfo(id).map(CompanyInfoTransform.create(this));
    }

    BodyResponse transform(BodyResponse response) {
        return companyInfoMapper.transform(response);
    }
}
