package com.lorderel.contactsapp.module.mine.activity;

import com.lorderel.contactsapp.module.dynamic.activity.UserDynamicClipPictureActivity;

/**
 * Crops a picture ("imgUrl" extra) for an avatar or a circle's logo: the same clip screen as a
 * dynamics cover, answering with the cropped JPEG in the "bitmap" extra.
 */
public class ClipPictureActivity extends UserDynamicClipPictureActivity {
}
