package com.lorderel.contactsapp.protocol.model;

/**
 * A unit or packing choice of a purchase: the same name and value as a {@link GoodsOptionsInfo}.
 */
public class BuyGoodsOptionsInfo extends GoodsOptionsInfo {
}
