package com.lorderel.contactsapp.protocol.mainsearch;

import com.lorderel.contactsapp.module.search.model.CompanyInfo;
import com.lorderel.contactsapp.protocol.response.ListBaseResponse;
import java.util.List;

/**
 * Company search response: the list fields from ListBaseResponse plus the companies found, each
 * one a CompanyInfo.
 */
public class CompanyResponse extends ListBaseResponse {
    private List<CompanyInfo> companies;

    public List<CompanyInfo> getCompanies() {
        return companies;
    }
}
