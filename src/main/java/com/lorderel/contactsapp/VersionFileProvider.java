/*
 * Subclasses FileProvider with no changes, giving the provider its own class name.
 */
package com.lorderel.contactsapp;

import android.support.v4.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
