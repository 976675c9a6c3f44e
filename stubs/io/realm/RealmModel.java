// Stand-in for io.realm.RealmModel (the marker of a class Realm stores).
package io.realm;

public interface RealmModel {
}
