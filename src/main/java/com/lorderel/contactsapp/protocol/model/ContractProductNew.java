/*
 * Mutable record for one product line, held entirely as public String fields, each also reachable
 * through a getter and setter. equals and hashCode use the same fifteen fields, productName
 * through singlePriceUnitName, so equal items always share a hash. id, cid, createdBy, createdName
 * and ispack are ignored by both. ContractNewInfo compares its productList through this equals, so
 * those ignored fields never decide whether two ContractNewInfo records match. clone returns a
 * field-by-field copy that is fully independent, since String values cannot change.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

/**
 * 新意向订单产品
 */
public class ContractProductNew implements Serializable,Cloneable{
    /**
     * id and cid are outside equals and hashCode. Two items with different ids but otherwise
     * identical content count as duplicates, so a HashSet would keep only one of them.
     */
    public String id;
    public String cid;
    public String productName;
    public String productModel;
    public String qualityStandard;
    public String brand;
    public String pack;
    public String packUnit1;
    public String packUnit1Name;
    public String packUnit2;
    public String packUnit2Name;
    /**
     * number and singlePrice are text, so equality is textual: "5" and "5.0" are different values.
     * Any arithmetic requires the caller to parse them first, and a null or non-numeric value only
     * fails at that parse.
     */
    public String number;
    public String numberUnit;
    public String numberUnitName;
    public String singlePrice;
    public String singlePriceUnit;
    public String singlePriceUnitName;
    /**
     * createdBy and createdName are not compared or hashed, so items that differ only in these
     * fields are equal.
     */
    public String createdBy;
    public String createdName;
    /**
     * ispack is ignored by equals and hashCode here, just as it is on ContractNewInfo.
     */
    public String ispack;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getQualityStandard() {
        return qualityStandard;
    }

    public void setQualityStandard(String qualityStandard) {
        this.qualityStandard = qualityStandard;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getPackUnit1() {
        return packUnit1;
    }

    public void setPackUnit1(String packUnit1) {
        this.packUnit1 = packUnit1;
    }

    public String getPackUnit1Name() {
        return packUnit1Name;
    }

    public void setPackUnit1Name(String packUnit1Name) {
        this.packUnit1Name = packUnit1Name;
    }

    public String getPackUnit2() {
        return packUnit2;
    }

    public void setPackUnit2(String packUnit2) {
        this.packUnit2 = packUnit2;
    }

    public String getPackUnit2Name() {
        return packUnit2Name;
    }

    public void setPackUnit2Name(String packUnit2Name) {
        this.packUnit2Name = packUnit2Name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumberUnit() {
        return numberUnit;
    }

    public void setNumberUnit(String numberUnit) {
        this.numberUnit = numberUnit;
    }

    public String getNumberUnitName() {
        return numberUnitName;
    }

    public void setNumberUnitName(String numberUnitName) {
        this.numberUnitName = numberUnitName;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getSinglePriceUnit() {
        return singlePriceUnit;
    }

    public void setSinglePriceUnit(String singlePriceUnit) {
        this.singlePriceUnit = singlePriceUnit;
    }

    public String getSinglePriceUnitName() {
        return singlePriceUnitName;
    }

    public void setSinglePriceUnitName(String singlePriceUnitName) {
        this.singlePriceUnitName = singlePriceUnitName;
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

    public String getIspack() {
        return ispack;
    }

    public void setIspack(String ispack) {
        this.ispack = ispack;
    }

    /**
     * The method checks identity, then the exact runtime class, so subclasses never match. Each of
     * the fifteen fields then counts as equal when both are null or String.equals holds,
     * case-sensitively. The first mismatch returns false, so "Steel" and "steel" in productName
     * end the check at once.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ContractProductNew that = (ContractProductNew) o;
        if (productName != null) {
            if (!productName.equals(that.productName)) {
                return false;
            }
        } else if (that.productName != null) {
            return false;
        }
        if (productModel != null) {
            if (!productModel.equals(that.productModel)) {
                return false;
            }
        } else if (that.productModel != null) {
            return false;
        }
        if (qualityStandard != null) {
            if (!qualityStandard.equals(that.qualityStandard)) {
                return false;
            }
        } else if (that.qualityStandard != null) {
            return false;
        }
        if (brand != null) {
            if (!brand.equals(that.brand)) {
                return false;
            }
        } else if (that.brand != null) {
            return false;
        }
        if (pack != null) {
            if (!pack.equals(that.pack)) {
                return false;
            }
        } else if (that.pack != null) {
            return false;
        }
        if (packUnit1 != null) {
            if (!packUnit1.equals(that.packUnit1)) {
                return false;
            }
        } else if (that.packUnit1 != null) {
            return false;
        }
        if (packUnit1Name != null) {
            if (!packUnit1Name.equals(that.packUnit1Name)) {
                return false;
            }
        } else if (that.packUnit1Name != null) {
            return false;
        }
        if (packUnit2 != null) {
            if (!packUnit2.equals(that.packUnit2)) {
                return false;
            }
        } else if (that.packUnit2 != null) {
            return false;
        }
        if (packUnit2Name != null) {
            if (!packUnit2Name.equals(that.packUnit2Name)) {
                return false;
            }
        } else if (that.packUnit2Name != null) {
            return false;
        }
        if (number != null) {
            if (!number.equals(that.number)) {
                return false;
            }
        } else if (that.number != null) {
            return false;
        }
        if (numberUnit != null) {
            if (!numberUnit.equals(that.numberUnit)) {
                return false;
            }
        } else if (that.numberUnit != null) {
            return false;
        }
        if (numberUnitName != null) {
            if (!numberUnitName.equals(that.numberUnitName)) {
                return false;
            }
        } else if (that.numberUnitName != null) {
            return false;
        }
        if (singlePrice != null) {
            if (!singlePrice.equals(that.singlePrice)) {
                return false;
            }
        } else if (that.singlePrice != null) {
            return false;
        }
        if (singlePriceUnit != null) {
            if (!singlePriceUnit.equals(that.singlePriceUnit)) {
                return false;
            }
        } else if (that.singlePriceUnit != null) {
            return false;
        }
        // The final field returns its own comparison. Reaching it means all fourteen earlier
        // fields matched.
        return singlePriceUnitName != null ? singlePriceUnitName.equals(that.singlePriceUnitName)
                : that.singlePriceUnitName == null;
    }

    /**
     * The method starts from productName's hash, or 0 for null. For each later field it multiplies
     * by 31 and adds that field's hash, or 0; int overflow wraps. Position matters: with only
     * singlePriceUnit set to "a" (hash 97), the one later field gives 97 × 31 = 3007. The same "a"
     * in singlePriceUnitName alone gives 97.
     */
    @Override
    public int hashCode() {
        int result;
        result = productName != null ? productName.hashCode() : 0;
        result = 31 * result + (productModel != null ? productModel.hashCode() : 0);
        result = 31 * result + (qualityStandard != null ? qualityStandard.hashCode() : 0);
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (pack != null ? pack.hashCode() : 0);
        result = 31 * result + (packUnit1 != null ? packUnit1.hashCode() : 0);
        result = 31 * result + (packUnit1Name != null ? packUnit1Name.hashCode() : 0);
        result = 31 * result + (packUnit2 != null ? packUnit2.hashCode() : 0);
        result = 31 * result + (packUnit2Name != null ? packUnit2Name.hashCode() : 0);
        result = 31 * result + (number != null ? number.hashCode() : 0);
        result = 31 * result + (numberUnit != null ? numberUnit.hashCode() : 0);
        result = 31 * result + (numberUnitName != null ? numberUnitName.hashCode() : 0);
        result = 31 * result + (singlePrice != null ? singlePrice.hashCode() : 0);
        result = 31 * result + (singlePriceUnit != null ? singlePriceUnit.hashCode() : 0);
        result = 31 * result + (singlePriceUnitName != null ? singlePriceUnitName.hashCode() : 0);
        return result;
    }

    /**
     * super.clone copies every field reference. Because every field is a String, setting a field
     * on the copy replaces only the copy's reference, and the original is untouched. The clone is
     * equal to the source and has the same hash until either is changed.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ContractProductNew obj = null;
        try {
            obj = (ContractProductNew) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return obj;
    }
}
