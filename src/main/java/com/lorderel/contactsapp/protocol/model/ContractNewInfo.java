/*
 * Mutable record for one contract entry: public String fields, plus a list of ContractFileInfo and
 * a list of ContractProductNew. Each field can be read directly or through its getter and setter.
 * Value equality covers SN_API and most of the other fields, and it compares both lists element by
 * element, so comparing two records also compares their product entries through
 * ContractProductNew.equals. hashCode mixes every compared field except productList, which keeps
 * equal records on equal hashes. clone makes a shallow copy that shares both lists with the
 * source. Nothing is validated, so any field may be null or hold any text.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新意向订单详情
 */
public class ContractNewInfo implements Serializable, Cloneable {
    /**
     * SN_API is set by the one-argument constructor and is the first field that equals and
     * hashCode compare. The no-argument constructor leaves it null.
     */
    public String SN_API;
    /**
     * Neither equals nor hashCode looks at id, so two records that differ only in id are equal and
     * hash alike. The same holds for paytimeSub, paytimeSubType, paytimeName, createdUserid,
     * purchaseUsermobile, state, createdBy, createdName and ispack.
     */
    public String id;
    public String companyName;
    public String companyId;
    /**
     * Of the paytime fields, only paytimeType and paytimeDes take part in equals and hashCode. A
     * change to paytimeSub, paytimeSubType or paytimeName alone never makes two records unequal.
     */
    public String paytimeType;
    public String paytimeSub;
    public String paytimeSubType;
    public String paytimeDes;
    public String paytimeName;
    public String paytype;
    public String paytypeName;
    public String transtype;
    public String transtypeName;
    /**
     * All nine deliverly fields are compared and hashed. In hashCode, the same value placed in a
     * different one of these fields yields a different hash, because each field sits at its own
     * position in the running total.
     */
    public String deliverlyArea;
    public String deliverlyCountrycode;
    public String deliverlyCountryname;
    public String deliverlyPcode;
    public String deliverlyPname;
    public String deliverlyCcode;
    public String deliverlyCname;
    public String deliverlyLocation;
    public String deliverlyTime;
    public String specialitems;
    /**
     * createdUserid is ignored by equals and hashCode. Of the purchase fields, purchaseUserid and
     * purchaseUsername are compared, while purchaseUsermobile is not.
     */
    public String createdUserid;
    public String purchaseUserid;
    public String purchaseUsername;
    public String purchaseUsermobile;
    /**
     * The list is kept by reference. equals compares it entry by entry in order, through
     * ContractFileInfo.equals, and it also feeds hashCode. Changing its contents while the record
     * sits in a hash-based collection therefore changes the record's hash.
     */
    public List<ContractFileInfo> contractTemplateurlList;
    public String state;
    /**
     * readFlag, updatedBy and updatedName are compared and hashed, while the matching created
     * fields are not. Two records that differ only in who created them are equal, but a different
     * updater makes them unequal.
     */
    public String readFlag;
    public String createdBy;
    public String createdName;
    public String updatedBy;
    public String updatedName;
    /**
     * ContractProductNew also has an ispack field. Neither class includes ispack in equals or
     * hashCode.
     */
    public String ispack;

    /**
     * equals compares productList but hashCode leaves it out. Editing the product entries never
     * moves the record's hash, yet it can flip equality. List equality relies on
     * ContractProductNew.equals, which ignores each product's id, cid, createdBy, createdName and
     * ispack.
     */
    public List<ContractProductNew> productList;

    /**
     * Only SN_API is assigned; every other field, both lists included, starts null. Code that
     * iterates the lists must handle null.
     */
    public ContractNewInfo(String sn_api) {
        this.SN_API = sn_api;
    }

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    /**
     * Leaves every field null, SN_API included. Two such records that are never filled are equal,
     * and both hash to 0.
     */
    public ContractNewInfo() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPaytimeType() {
        return paytimeType;
    }

    public void setPaytimeType(String paytimeType) {
        this.paytimeType = paytimeType;
    }

    public String getPaytimeSub() {
        return paytimeSub;
    }

    public void setPaytimeSub(String paytimeSub) {
        this.paytimeSub = paytimeSub;
    }

    public String getPaytimeDes() {
        return paytimeDes;
    }

    public void setPaytimeDes(String paytimeDes) {
        this.paytimeDes = paytimeDes;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPaytypeName() {
        return paytypeName;
    }

    public void setPaytypeName(String paytypeName) {
        this.paytypeName = paytypeName;
    }

    public String getTranstype() {
        return transtype;
    }

    public void setTranstype(String transtype) {
        this.transtype = transtype;
    }

    public String getTranstypeName() {
        return transtypeName;
    }

    public void setTranstypeName(String transtypeName) {
        this.transtypeName = transtypeName;
    }

    public String getDeliverlyArea() {
        return deliverlyArea;
    }

    public void setDeliverlyArea(String deliverlyArea) {
        this.deliverlyArea = deliverlyArea;
    }

    public String getDeliverlyCountrycode() {
        return deliverlyCountrycode;
    }

    public void setDeliverlyCountrycode(String deliverlyCountrycode) {
        this.deliverlyCountrycode = deliverlyCountrycode;
    }

    public String getDeliverlyCountryname() {
        return deliverlyCountryname;
    }

    public void setDeliverlyCountryname(String deliverlyCountryname) {
        this.deliverlyCountryname = deliverlyCountryname;
    }

    public String getDeliverlyPcode() {
        return deliverlyPcode;
    }

    public void setDeliverlyPcode(String deliverlyPcode) {
        this.deliverlyPcode = deliverlyPcode;
    }

    public String getDeliverlyPname() {
        return deliverlyPname;
    }

    public void setDeliverlyPname(String deliverlyPname) {
        this.deliverlyPname = deliverlyPname;
    }

    public String getDeliverlyCcode() {
        return deliverlyCcode;
    }

    public void setDeliverlyCcode(String deliverlyCcode) {
        this.deliverlyCcode = deliverlyCcode;
    }

    public String getDeliverlyCname() {
        return deliverlyCname;
    }

    public void setDeliverlyCname(String deliverlyCname) {
        this.deliverlyCname = deliverlyCname;
    }

    public String getDeliverlyLocation() {
        return deliverlyLocation;
    }

    public void setDeliverlyLocation(String deliverlyLocation) {
        this.deliverlyLocation = deliverlyLocation;
    }

    public String getDeliverlyTime() {
        return deliverlyTime;
    }

    public void setDeliverlyTime(String deliverlyTime) {
        this.deliverlyTime = deliverlyTime;
    }

    public String getSpecialitems() {
        return specialitems;
    }

    public void setSpecialitems(String specialitems) {
        this.specialitems = specialitems;
    }

    public String getCreatedUserid() {
        return createdUserid;
    }

    public void setCreatedUserid(String createdUserid) {
        this.createdUserid = createdUserid;
    }

    public String getPurchaseUserid() {
        return purchaseUserid;
    }

    public void setPurchaseUserid(String purchaseUserid) {
        this.purchaseUserid = purchaseUserid;
    }

    public String getPurchaseUsername() {
        return purchaseUsername;
    }

    public void setPurchaseUsername(String purchaseUsername) {
        this.purchaseUsername = purchaseUsername;
    }

    public String getPurchaseUsermobile() {
        return purchaseUsermobile;
    }

    public void setPurchaseUsermobile(String purchaseUsermobile) {
        this.purchaseUsermobile = purchaseUsermobile;
    }

    public List<ContractFileInfo> getContractTemplateurlList() {
        return contractTemplateurlList;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes to that list show up in this
     * record's equals and hashCode.
     */
    public void setContractTemplateurlList(List<ContractFileInfo> contractTemplateurlList) {
        this.contractTemplateurlList = contractTemplateurlList;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedName() {
        return updatedName;
    }

    public void setUpdatedName(String updatedName) {
        this.updatedName = updatedName;
    }

    public String getPaytimeName() {
        return paytimeName;
    }

    public void setPaytimeName(String paytimeName) {
        this.paytimeName = paytimeName;
    }

    public String getPaytimeSubType() {
        return paytimeSubType;
    }

    public void setPaytimeSubType(String paytimeSubType) {
        this.paytimeSubType = paytimeSubType;
    }

    public String getIspack() {
        return ispack;
    }

    public void setIspack(String ispack) {
        this.ispack = ispack;
    }

    public List<ContractProductNew> getProductList() {
        return productList;
    }

    /**
     * Stores the caller's list by reference, so entries added or edited afterwards affect equals,
     * though not hashCode.
     */
    public void setProductList(List<ContractProductNew> productList) {
        this.productList = productList;
    }

    /**
     * The method checks identity first, then the exact runtime class, so a subclass instance never
     * equals a plain ContractNewInfo even when all fields match. Each compared field then follows
     * one rule: both null is a match, one null is a mismatch, and otherwise String.equals decides,
     * case-sensitively and character for character. So "10" and "10.0" differ. The first mismatch
     * returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ContractNewInfo that = (ContractNewInfo) o;
        if (SN_API != null) {
            if (!SN_API.equals(that.SN_API)) {
                return false;
            }
        } else if (that.SN_API != null) {
            return false;
        }
        if (companyName != null) {
            if (!companyName.equals(that.companyName)) {
                return false;
            }
        } else if (that.companyName != null) {
            return false;
        }
        if (companyId != null) {
            if (!companyId.equals(that.companyId)) {
                return false;
            }
        } else if (that.companyId != null) {
            return false;
        }
        if (paytimeType != null) {
            if (!paytimeType.equals(that.paytimeType)) {
                return false;
            }
        } else if (that.paytimeType != null) {
            return false;
        }
        if (paytimeDes != null) {
            if (!paytimeDes.equals(that.paytimeDes)) {
                return false;
            }
        } else if (that.paytimeDes != null) {
            return false;
        }
        if (paytype != null) {
            if (!paytype.equals(that.paytype)) {
                return false;
            }
        } else if (that.paytype != null) {
            return false;
        }
        if (paytypeName != null) {
            if (!paytypeName.equals(that.paytypeName)) {
                return false;
            }
        } else if (that.paytypeName != null) {
            return false;
        }
        if (transtype != null) {
            if (!transtype.equals(that.transtype)) {
                return false;
            }
        } else if (that.transtype != null) {
            return false;
        }
        if (transtypeName != null) {
            if (!transtypeName.equals(that.transtypeName)) {
                return false;
            }
        } else if (that.transtypeName != null) {
            return false;
        }
        if (deliverlyArea != null) {
            if (!deliverlyArea.equals(that.deliverlyArea)) {
                return false;
            }
        } else if (that.deliverlyArea != null) {
            return false;
        }
        if (deliverlyCountrycode != null) {
            if (!deliverlyCountrycode.equals(that.deliverlyCountrycode)) {
                return false;
            }
        } else if (that.deliverlyCountrycode != null) {
            return false;
        }
        if (deliverlyCountryname != null) {
            if (!deliverlyCountryname.equals(that.deliverlyCountryname)) {
                return false;
            }
        } else if (that.deliverlyCountryname != null) {
            return false;
        }
        if (deliverlyPcode != null) {
            if (!deliverlyPcode.equals(that.deliverlyPcode)) {
                return false;
            }
        } else if (that.deliverlyPcode != null) {
            return false;
        }
        if (deliverlyPname != null) {
            if (!deliverlyPname.equals(that.deliverlyPname)) {
                return false;
            }
        } else if (that.deliverlyPname != null) {
            return false;
        }
        if (deliverlyCcode != null) {
            if (!deliverlyCcode.equals(that.deliverlyCcode)) {
                return false;
            }
        } else if (that.deliverlyCcode != null) {
            return false;
        }
        if (deliverlyCname != null) {
            if (!deliverlyCname.equals(that.deliverlyCname)) {
                return false;
            }
        } else if (that.deliverlyCname != null) {
            return false;
        }
        if (deliverlyLocation != null) {
            if (!deliverlyLocation.equals(that.deliverlyLocation)) {
                return false;
            }
        } else if (that.deliverlyLocation != null) {
            return false;
        }
        if (deliverlyTime != null) {
            if (!deliverlyTime.equals(that.deliverlyTime)) {
                return false;
            }
        } else if (that.deliverlyTime != null) {
            return false;
        }
        if (specialitems != null) {
            if (!specialitems.equals(that.specialitems)) {
                return false;
            }
        } else if (that.specialitems != null) {
            return false;
        }
        if (purchaseUserid != null) {
            if (!purchaseUserid.equals(that.purchaseUserid)) {
                return false;
            }
        } else if (that.purchaseUserid != null) {
            return false;
        }
        if (purchaseUsername != null) {
            if (!purchaseUsername.equals(that.purchaseUsername)) {
                return false;
            }
        } else if (that.purchaseUsername != null) {
            return false;
        }
        // List.equals needs the same size and pairwise-equal elements in the same order. The same
        // entries listed in a different order make the records unequal.
        if (contractTemplateurlList != null) {
            if (!contractTemplateurlList.equals(that.contractTemplateurlList)) {
                return false;
            }
        } else if (that.contractTemplateurlList != null) {
            return false;
        }
        if (readFlag != null) {
            if (!readFlag.equals(that.readFlag)) {
                return false;
            }
        } else if (that.readFlag != null) {
            return false;
        }
        if (updatedBy != null) {
            if (!updatedBy.equals(that.updatedBy)) {
                return false;
            }
        } else if (that.updatedBy != null) {
            return false;
        }
        if (updatedName != null) {
            if (!updatedName.equals(that.updatedName)) {
                return false;
            }
        } else if (that.updatedName != null) {
            return false;
        }
        // The last compared field returns its result directly. Reaching this line means all
        // twenty-five earlier fields matched.
        return productList != null ? productList.equals(that.productList) : that.productList == null;
    }

    /**
     * The method folds each compared field except productList into a running int. Before each next
     * field it multiplies by 31, then adds that field's hash, or 0 for null; overflow wraps
     * silently. Every hashed field is also compared, so equal records always hash alike. Example:
     * with only readFlag set to "a" (hash 97), the two later fields multiply twice, 97 × 31 = 3007
     * and 3007 × 31 = 93217, each adding 0.
     */
    @Override
    public int hashCode() {
        int result;
        result = SN_API != null ? SN_API.hashCode() : 0;
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        result = 31 * result + (companyId != null ? companyId.hashCode() : 0);
        result = 31 * result + (paytimeType != null ? paytimeType.hashCode() : 0);
        result = 31 * result + (paytimeDes != null ? paytimeDes.hashCode() : 0);
        result = 31 * result + (paytype != null ? paytype.hashCode() : 0);
        result = 31 * result + (paytypeName != null ? paytypeName.hashCode() : 0);
        result = 31 * result + (transtype != null ? transtype.hashCode() : 0);
        result = 31 * result + (transtypeName != null ? transtypeName.hashCode() : 0);
        result = 31 * result + (deliverlyArea != null ? deliverlyArea.hashCode() : 0);
        result = 31 * result + (deliverlyCountrycode != null ? deliverlyCountrycode.hashCode() : 0);
        result = 31 * result + (deliverlyCountryname != null ? deliverlyCountryname.hashCode() : 0);
        result = 31 * result + (deliverlyPcode != null ? deliverlyPcode.hashCode() : 0);
        result = 31 * result + (deliverlyPname != null ? deliverlyPname.hashCode() : 0);
        result = 31 * result + (deliverlyCcode != null ? deliverlyCcode.hashCode() : 0);
        result = 31 * result + (deliverlyCname != null ? deliverlyCname.hashCode() : 0);
        result = 31 * result + (deliverlyLocation != null ? deliverlyLocation.hashCode() : 0);
        result = 31 * result + (deliverlyTime != null ? deliverlyTime.hashCode() : 0);
        result = 31 * result + (specialitems != null ? specialitems.hashCode() : 0);
        result = 31 * result + (purchaseUserid != null ? purchaseUserid.hashCode() : 0);
        result = 31 * result + (purchaseUsername != null ? purchaseUsername.hashCode() : 0);
        result = 31 * result + (contractTemplateurlList != null ? contractTemplateurlList.hashCode() : 0);
        result = 31 * result + (readFlag != null ? readFlag.hashCode() : 0);
        result = 31 * result + (updatedBy != null ? updatedBy.hashCode() : 0);
        result = 31 * result + (updatedName != null ? updatedName.hashCode() : 0);
        return result;
    }


    /**
     * super.clone copies each field as-is, so the copy shares both lists and every list element
     * with the source. Adding, removing or editing a product through one object is seen through
     * the other, and the two stay equal. The signature still declares CloneNotSupportedException,
     * so callers must catch or declare it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ContractNewInfo obj = null;
        try {
            obj = (ContractNewInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return obj;
    }
}
