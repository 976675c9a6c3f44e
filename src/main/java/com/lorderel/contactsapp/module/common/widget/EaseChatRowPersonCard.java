/*
 * Empty class with no fields or methods, so it adds no behavior.
 */
package com.lorderel.contactsapp.module.common.widget;

public class EaseChatRowPersonCard  {
}
