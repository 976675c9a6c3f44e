package com.lorderel.contactsapp.entity;

/**
 * An industry choice: key, shown value and whether it is selected, as a {@link CompanyTypeInfo}.
 */
public class IndustryTypeInfo extends CompanyTypeInfo {
}
