/*
 * Bundles an InquiryBasicVO, an InquiryProductVO and the list of PurchaseQuoteInfo entries. Each
 * is set and read separately, and no link between them is enforced.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class QuoteDetailInfo {

    private InquiryBasicVO inquiryBasicVO;
    private InquiryProductVO inquiryProductVO;
    /**
     * purchaseQuotes starts null and the setter keeps the list it is given, so callers should
     * treat null and empty alike.
     */
    private List<PurchaseQuoteInfo> purchaseQuotes;

    public InquiryBasicVO getInquiryBasicVO() {
        return inquiryBasicVO;
    }

    public void setInquiryBasicVO(InquiryBasicVO inquiryBasicVO) {
        this.inquiryBasicVO = inquiryBasicVO;
    }

    public InquiryProductVO getInquiryProductVO() {
        return inquiryProductVO;
    }

    public void setInquiryProductVO(InquiryProductVO inquiryProductVO) {
        this.inquiryProductVO = inquiryProductVO;
    }

    public List<PurchaseQuoteInfo> getPurchaseQuotes() {
        return purchaseQuotes;
    }

    public void setPurchaseQuotes(List<PurchaseQuoteInfo> purchaseQuotes) {
        this.purchaseQuotes = purchaseQuotes;
    }
}
