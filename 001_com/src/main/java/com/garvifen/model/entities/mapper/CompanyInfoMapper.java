/*
 * Copies name, intro, address and the wb field (as website) from a CompanyInfoEntity into a new
 * CompanyInfo. Null input returns null, so BaseMapper list conversion keeps null entries as null.
 */
package com.garvifen.model.entities.mapper;

import javax.inject.Inject;

import com.garvifen.domain.model.CompanyInfo;
import com.garvifen.model.entities.CompanyInfoEntity;

public class CompanyInfoMapper extends BaseMapper<CompanyInfo, CompanyInfoEntity>{
    @Inject
    public CompanyInfoMapper(){

    }
    @Override
    public CompanyInfo transform(CompanyInfoEntity data) {
        if (data == null) {
            return null;
        }
        CompanyInfo info=new CompanyInfo();
        info.setName(data.name);
        info.setIntro(data.intro);
        info.setAddress(data.address);
        info.setWebsite(data.wb);
        return info;
    }
}
