/*
 * Row type for a sectioned list. One constructor wraps a BaikeCatelog item, and the other makes a
 * header row that carries its title text.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BaikeCatelogSection extends SectionEntity<BaikeCatelog> {
    public BaikeCatelogSection(BaikeCatelog baikeCatelog) {
        super(baikeCatelog);
    }

    public BaikeCatelogSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
