package com.lorderel.contactsapp.module.Event.supplier;

/**
 * Whether the picker's slide animation has finished.
 */
public class SupplierFilterFragmentAnimalStateEvent {
    public boolean isAnimalFinished;

    public SupplierFilterFragmentAnimalStateEvent(boolean isAnimalFinished) {
        this.isAnimalFinished = isAnimalFinished;
    }
}
