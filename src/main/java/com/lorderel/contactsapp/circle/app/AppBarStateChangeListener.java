package com.lorderel.contactsapp.circle.app;

/**
 * The circle screens' name for the baike {@link com.lorderel.contactsapp.baike.app.AppBarStateChangeListener}.
 */
public abstract class AppBarStateChangeListener extends com.lorderel.contactsapp.baike.app.AppBarStateChangeListener {
}
