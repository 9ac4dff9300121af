/*
 * Copies a company info entity's name, intro, address and wb fields onto a new CompanyInfo domain
 * object.
 */
package com.garvifen.model.entities.mapper;

import com.garvifen.domain.model.CompanyInfo;
import com.garvifen.model.entities.CompanyInfoEntity;

public class CompanyInfoMapper extends BaseMapper<CompanyInfo, CompanyInfoEntity> {

    @Override
    public CompanyInfo transform(CompanyInfoEntity data) {
        // A null entity maps to null, so a mapped list can hold null entries where the source did.
        if (data == null) {
            return null;
        }
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setName(data.name);
        companyInfo.setIntro(data.intro);
        companyInfo.setAddress(data.address);
        companyInfo.setWebsite(data.wb);
        return companyInfo;
    }
}
